/*
 * Checks under Robolectric that inviting a friend from the invite screen stores an invite on the
 * BackendRule server. It also checks that the friend is marked as invited on a second visit and
 * that the search field filters the friends list. The challenge is created directly through
 * CompetitionsInteractor rather than through the UI, and the screen is then opened twice with the
 * same launcher bundle via open. rows reads the currently attached rows on each call, so polling
 * sees fresh views after each rebind.
 */
package com.ixviro.presentation.feature.challenges.create.invite

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.presentation.feature.challenges.create.invite.behavior.CreateChallengeInviteFriendsBehavior
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.router.launcher
import com.ixviro.testing.BackendRule
import com.ixviro.testing.laidOut
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Inviting friends to alice's new challenge from the invite screen (inviteFriendsFragment), and searching them. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `an invite sent is stored and the friend shows as invited`() {
        val activity = startSignedIn()
        val today = backend.server.state().today()
        // Creates a 14-day challenge starting on the server state's today, with map 53 and a daily
        // goal of 8000. The returned id links the launcher and the later invite lookup.
        val challengeId = runBlocking {
            GlobalContext.get().get<CompetitionsInteractor>()
                .createChallenge(today.toString(), today.plusDays(13).toString(), "8000", "Lunch Walkers", "", true, "53")
        }
        val navController = Navigation.findNavController(activity, R.id.main_nav_host)
        val open = { navController.navigate(R.id.inviteFriendsFragment, launcher(InviteFriendsLauncher(challengeId, CreateChallengeInviteFriendsBehavior()))) }
        // open is called only once the host has reached mainFragment, both here and after the
        // invites are sent.
        waitUntil { navController.currentDestination?.id == R.id.mainFragment }
        open()
        waitUntil { rows(activity).size == 2 }
        // The friend's row is found by username rather than by position, since row order is not
        // asserted.
        rows(activity).first { username(it) == "bobby_n" }.findViewById<View>(R.id.invite)!!.performClick()
        // create sends the chosen invite and leaves the screen, which the wait for mainFragment
        // confirms.
        activity.shown<View>(R.id.create).performClick()

        waitUntil { navController.currentDestination?.id == R.id.mainFragment }
        val invite = backend.server.state().invites.values.single { it.challengeId == challengeId }
        // Sender 1 and recipient 2 are member ids in the server state, and a new invite starts out
        // not accepted.
        assertEquals(listOf(1L, 2L, false), listOf(invite.originatorId, invite.recipientId, invite.accepted))

        open()
        waitUntil { rows(activity).size == 2 }
        // On reopening, only the friend invited before shows invitedBefore, and the other row
        // stays without it.
        assertEquals(mapOf("bobby_n" to true, "carol_s" to false), rows(activity).associate {
            username(it) to it.findViewById<View>(R.id.invitedBefore)!!.isShown
        })

        activity.shown<EditText>(R.id.search).setText("car")
        // Idling the main looper for 600 ms of virtual time lets any delay in applying the search
        // pass before the list is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The text car leaves only the matching username in the list.
        waitUntil { rows(activity).map(::username) == listOf("carol_s") }
    }

    private fun username(row: View) = row.findViewById<TextView>(R.id.username)!!.text.toString()

    private fun rows(activity: MainActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.list)?.laidOut() ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
