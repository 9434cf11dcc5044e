/*
 * Checks under Robolectric that the edit screen for challenge 41 saves a new name while keeping
 * the dates of a challenge that has already started. It also checks that deleting the challenge
 * removes it from the BackendRule server. openEdit signs in, waits for mainFragment and navigates
 * with an EditChallengeLauncher bundle. It then waits until the name field is loaded, so both
 * tests begin with the form filled.
 */
package com.ixviro.presentation.feature.challenges.edit

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.ixviro.R
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.router.launcher
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Alice edits and deletes her running challenge 41 (Coast Trail Walk) from its edit screen. */
@RunWith(RobolectricTestRunner::class)
class EditChallengeFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    private fun openEdit() {
        activity = startSignedIn()
        navController = Navigation.findNavController(activity, R.id.main_nav_host)
        waitUntil { navController.currentDestination?.id == R.id.mainFragment }
        navController.navigate(R.id.editChallengeFragment, launcher(EditChallengeLauncher(41)))
        waitUntil { activity.shown<EditText>(R.id.nameInput).text.toString() == "Coast Trail Walk" }
    }

    @Test
    fun `a renamed challenge is saved and keeps its started dates`() {
        openEdit()
        // challengeStartedError is visible at once because challenge 41 has already begun, and the
        // dates are captured to check that saving leaves them unchanged.
        assertTrue(activity.shown<View>(R.id.challengeStartedError).isShown)
        val dates = backend.server.state().challenges[41L]!!.run { startDate to endDate }

        activity.shown<EditText>(R.id.nameInput).setText("Coast Trail Relay")
        activity.shown<View>(R.id.next).performClick()

        // Saving returns to mainFragment, and the server state is read only after that.
        waitUntil { navController.currentDestination?.id == R.id.mainFragment }
        val saved = backend.server.state().challenges[41L]!!
        assertEquals("Coast Trail Relay", saved.name)
        assertEquals(dates, saved.startDate to saved.endDate)
    }

    @Test
    fun `a deleted challenge is gone`() {
        openEdit()
        // Delete asks for confirmation in an AlertDialog, and tapping its positive button confirms
        // it.
        activity.shown<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { navController.currentDestination?.id == R.id.mainFragment }
        // The challenge must be absent from the server's map, not just hidden on screen.
        assertFalse(41L in backend.server.state().challenges)
    }
}
