/*
 * Sets the backend's release record before launching MainActivity, then checks the
 * AppUpdateFragment dialog that the start-up check shows. With this build at 891, minimumBuild 895
 * is above it, so the update is forced. With minimumBuild 800 and latestBuild 900, 891 lies
 * between them, so the update is optional. updateDialog returns the single AppUpdateFragment among
 * the activity's fragments, or null.
 */
package com.ixviro.presentation.feature.appUpdate

import android.view.View
import androidx.core.view.isVisible
import com.ixviro.R
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The update check at the app's start (this build is 891), against the releases the backend knows. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * This must run before the activity is built, since the check happens at start. apply returns
     * the edited appVersion.
     */
    private fun release(latestBuild: Long, minimumBuild: Long) = backend.server.state().appVersion.apply {
        latestVersion = "4.12.0"
        this.latestBuild = latestBuild
        this.minimumBuild = minimumBuild
    }

    /**
     * singleOrNull gives null when there are no such fragments or more than one.
     */
    private fun MainActivity.updateDialog() =
        supportFragmentManager.fragments.filterIsInstance<AppUpdateFragment>().singleOrNull()

    @Test
    fun `a forced update's dialog has no skip and can't be dismissed`() {
        release(latestBuild = 900, minimumBuild = 895)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        waitUntil { activity.updateDialog()?.dialog?.isShowing == true }
        val dialog = activity.updateDialog()!!.requireDialog()
        assertTrue(dialog.findViewById<View>(R.id.appUpdateUpdateButton)!!.isVisible)
        assertFalse(dialog.findViewById<View>(R.id.appUpdateSkipButton)!!.isVisible)
        // After back is pressed, the forced dialog is still expected to be showing.
        dialog.onBackPressed()
        waitUntil { true }
        assertTrue(dialog.isShowing)
    }

    @Test
    fun `a skipped optional update is not offered again`() {
        release(latestBuild = 900, minimumBuild = 800)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { first.get().updateDialog()?.dialog?.isShowing == true }
        first.get().updateDialog()!!.requireDialog().findViewById<View>(R.id.appUpdateSkipButton)!!.performClick()
        waitUntil { first.get().updateDialog() == null }
        // The first activity is fully destroyed, so the second launch is a fresh start. The skip
        // therefore has to persist outside the activity.
        first.pause().stop().destroy()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The sign-in button being shown marks the second start as settled before the dialog is
        // checked for.
        waitUntil { activity.findViewById<View>(R.id.signInLoginToAccountButton)?.isShown == true }

        assertEquals(null, activity.updateDialog())
    }
}
