/*
 * Tests the Groups tab end to end under Robolectric against the BackendRule server. Each test
 * signs in through startSignedIn and reaches the tab by openTab or by a deep link. It then polls
 * the RecyclerView with waitUntil until the rows match, and checks the server's state for the
 * change. Search and the teams view sit behind a debounce, so those tests advance the main looper
 * with debounce before polling. The tall h2400dp qualifier gives the list room for all its rows.
 */
package com.ixviro.presentation.feature.groups

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.firstOf
import com.ixviro.testing.openTab
import com.ixviro.testing.row
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.tapDialogButton
import com.ixviro.testing.texts
import com.ixviro.testing.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Groups tab: alice is friends with bob and carol, dave has asked her; dave is in no team. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class GroupsFragmentTest {

    /**
     * JUnit builds a new instance of this class, and so of this rule, for each test. Its server is
     * read through state() after each action to confirm what the screen shows.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * This is set only by open or by the deep-link test. list reads it, so list fails if used
     * before one of them has run.
     */
    private lateinit var activity: MainActivity
    /**
     * This is a getter, not a stored value. Each use looks the RecyclerView up again on the
     * current activity, so a view rebuilt after navigation is still found.
     */
    private val list get() = activity.shown<RecyclerView>(R.id.rvGroups)

    /**
     * Signs in with the given account, member 1 by default, then selects the fourth bottom tab,
     * which holds the Groups screen.
     */
    private fun open(email: String = "alice@example.com", password: String = "Walk2024!") {
        activity = startSignedIn(email, password)
        activity.openTab(R.id.fourthScreenStack)
    }

    /** Lets the 300 ms debounce of the tab and search pass. */
    private fun debounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    @Test
    fun `accepting a friend request lists him among friends, a removed friend leaves`() {
        open()
        // Three names in this order: the two friends, then the member who sent a request. The
        // equality also fails while the list is still empty, so the wait covers loading.
        waitUntil { list.texts(R.id.tvFullName) == listOf("Bob Nguyen", "Carol Singh", "Dave Okafor") }
        // The header is matched through the string resource, not a literal, so the check follows
        // the app's own text for it.
        assertTrue(activity.getString(R.string.friend_requests) in list.texts(R.id.textView))

        // btnAddFriend on the request row accepts it. Afterwards the request header is gone, but
        // the count stays at three because the requester moves into the friends rows.
        list.row(R.id.tvFullName, "Dave Okafor").findViewById<View>(R.id.btnAddFriend)!!.performClick()
        waitUntil { list.texts(R.id.textView).isEmpty() && list.texts(R.id.tvFullName).size == 3 }
        // The acceptance is checked on the server: member 1 now lists member 4 as a friend.
        assertTrue(backend.server.state().members.getValue(1).friendIds.contains(4L))

        // btnOptions on a friend's row opens a dialog whose positive button removes the friend.
        // Removal is checked from the other side, with member 2 no longer listing member 1.
        list.row(R.id.tvFullName, "Bob Nguyen").findViewById<View>(R.id.btnOptions)!!.performClick()
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { list.texts(R.id.tvFullName) == listOf("Carol Singh", "Dave Okafor") }
        assertFalse(backend.server.state().members.getValue(2).friendIds.contains(1L))
    }

    @Test
    fun `a search finds a seeded member and nothing for an unknown name`() {
        open()
        waitUntil { list.texts(R.id.tvFullName).isNotEmpty() }
        // The search view is a composite view, so firstOf finds the EditText inside it to type
        // into.
        val search = activity.findViewById<View>(R.id.search_view_groups_fragment)!!.firstOf<EditText>()!!

        // A lower-case surname still returns the member, so matching here ignores case.
        search.setText("okafor")
        // Without advancing past the debounce, the query would not run yet and the list would keep
        // its earlier rows.
        debounce()
        waitUntil { list.isShown && list.texts(R.id.tvFullName) == listOf("Dave Okafor") }
        search.setText("nobody-here")
        debounce()
        // For a name with no match, the empty-results view must show and the adapter must hold
        // zero items, not a leftover row.
        waitUntil { activity.findViewById<View>(R.id.tvNoResults)!!.isShown }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun `a member in no team creates one, after a blank name is refused`() {
        // Member 4 signs in. They belong to no team, so before creating one the team view lists
        // only Trail Blazers.
        open("dave@example.com", "Hike&Go5")
        // btnTeams switches the list from people to teams, which is why the debounce is passed
        // before polling tvName.
        activity.shown<View>(R.id.btnTeams).performClick()
        debounce()
        waitUntil { list.isShown && list.texts(R.id.tvName) == listOf("Trail Blazers") }

        // The first positive tap submits an empty name. The second dismisses the refusal, after
        // which the create dialog is built again.
        activity.findViewById<View>(R.id.btnCreateTeam)!!.performClick()
        tapDialogButton(DialogInterface.BUTTON_POSITIVE) // no name yet
        tapDialogButton(DialogInterface.BUTTON_POSITIVE) // the name is not valid: OK, and the dialog opens again
        // Waits until the newest dialog has an EditText, because right after the refusal
        // getLatestDialog may still return a dialog without one.
        waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.firstOf<EditText>() != null }
        ShadowDialog.getLatestDialog().window!!.decorView.firstOf<EditText>()!!.setText("Dawn Patrol")
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)

        waitUntil { list.texts(R.id.tvName).firstOrNull() == "Dawn Patrol" } // under My teams
        // single fails on zero or several matches, so this also checks that the team was created
        // exactly once.
        val team = backend.server.state().teams.values.single { it.name == "Dawn Patrol" }
        // The member who created the team becomes its admin and its only member, with id 4.
        assertEquals(4L, team.adminId)
        assertEquals(listOf(4L), team.memberIds)
    }

    @Test
    fun `the teams link opens the tab on the member's teams`() {
        // The teams deep link reaches the Groups screen without openTab. The debounce then lets
        // the team list load before it is polled.
        activity = startSignedIn(link = "ixviro://teams")
        waitUntil { activity.findViewById<View>(R.id.rvGroups)?.isShown == true }
        debounce()
        waitUntil { "Trail Blazers" in list.texts(R.id.tvName) }
    }
}
