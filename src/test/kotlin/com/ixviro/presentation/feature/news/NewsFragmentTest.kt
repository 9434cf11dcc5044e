/*
 * Tests the News feed tab against the BackendRule server. openNews edits member 4's visibility on
 * the server before sign-in, opens the third tab and returns the feed list. One test switches to
 * the friends-only feed and expects just member 1's two friends. The other accepts member 4's
 * pending request from his feed row and checks both the friendship and the invite record on the
 * server.
 */
package com.ixviro.presentation.feature.news

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.openTab
import com.ixviro.testing.row
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.tapDialogButton
import com.ixviro.testing.texts
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The News tab, signed in as alice: friends with bob and carol; dave, who shows his days to all, has asked to be her friend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp") // room for the whole feed
class NewsFragmentTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * The server state is edited before startSignedIn, so the first feed load already sees member
     * 4's entries.
     */
    private fun openNews(): RecyclerView {
        backend.server.state().members.getValue(4).showMyActivity = 1 // dave's days show to all
        val activity: MainActivity = startSignedIn()
        activity.openTab(R.id.thirdScreenStack)
        return activity.shown(R.id.rvNews)
    }

    @Test
    fun `the feed shows the program's entries, the friends feed only friends'`() {
        val list = openNews()
        // Member 4's entry appearing confirms the visibility change. The signed-in member's own
        // entry must head the feed.
        waitUntil { "Dave Okafor" in list.texts(R.id.tvUserName) }
        assertEquals("Alice Moreno", list.texts(R.id.tvUserName).first())

        // btnFriends sits outside the list, so it is found through the list's root view.
        list.rootView.findViewById<View>(R.id.btnFriends)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // the filter's debounce

        // Waits for the list to be shown with rows again. The names are then compared as a set, so
        // their order does not matter.
        waitUntil { list.isShown && list.texts(R.id.tvUserName).isNotEmpty() }
        assertEquals(setOf("Bob Nguyen", "Carol Singh"), list.texts(R.id.tvUserName).toSet())
    }

    @Test
    fun `adding dave from the feed answers his friend request`() {
        val list = openNews()
        waitUntil { "Dave Okafor" in list.texts(R.id.tvUserName) }

        // layoutAddFriend on member 4's row asks for confirmation, and the positive button sends
        // the acceptance.
        list.row(R.id.tvUserName, "Dave Okafor").findViewById<View>(R.id.layoutAddFriend)!!.performClick()
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)

        // The server is polled rather than the screen, since the acceptance is confirmed by the
        // stored friendship.
        waitUntil { backend.server.state().members.getValue(1).friendIds.contains(4L) }
        // The invite record with id 61 must also be marked accepted, not only the friendship.
        assertTrue(backend.server.state().invites.getValue(61).accepted)
    }
}
