/*
 * Opens My teams by firing its nav action from the main screen, without tapping through settings.
 * It checks that member 1's one team is listed, that the no-teams layout is hidden and that the
 * create-team button is shown.
 */
package com.ixviro.presentation.feature.settings.myTeams

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.texts
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My teams, as the settings screen opens it: alice is in Trail Blazers, and the program lets members create teams. */
@RunWith(RobolectricTestRunner::class)
class FragmentSettingsMyTeamsTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `my teams lists the member's team and offers to create one`() {
        val activity = startSignedIn()
        val nav = activity.findNavController(R.id.main_nav_host)
        // The action is fired only once the main screen is current, so navigation starts from that
        // destination.
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        nav.navigate(R.id.action_fragmentSetting_to_fragmentSettingsMyTeams)

        val list = activity.shown<RecyclerView>(R.id.rvTeams)
        // Exactly one team name, Trail Blazers, and nothing else in the list.
        waitUntil { list.texts(R.id.tvName) == listOf("Trail Blazers") }
        assertFalse(activity.findViewById<View>(R.id.layoutNoMyTeams)!!.isShown)
        assertTrue(activity.shown<View>(R.id.btnCreateTeam).isShown)
    }
}
