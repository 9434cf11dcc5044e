/*
 * Opens a friend's profile straight from a deep link carrying id 3, with no tab navigation. It
 * checks the name, the nickname and the first month-activity row that the profile loads.
 */
package com.ixviro.presentation.feature.groups.friend

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.texts
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A friend's profile, opened by the deep link friends/{id}. */
@RunWith(RobolectricTestRunner::class)
class FriendDetailsFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `the friends link opens carol's profile and her month of activity`() {
        val activity = startSignedIn(link = "ixviro://friends/3")

        // Every later lookup starts from the profile's refresh layout. Generic ids such as
        // recyclerView are therefore matched inside the profile, not elsewhere in the window.
        val profile = activity.shown<View>(R.id.friendDetailsRefreshLayout)
        waitUntil { profile.findViewById<TextView>(R.id.tvUserName)?.text?.toString() == "Carol Singh" }
        assertEquals("carol_s", profile.findViewById<TextView>(R.id.tvUserNickName)!!.text.toString())
        // Month rows arrive after the header, so the test waits for them separately. Only the
        // ending of the first row is checked, not which month it names.
        waitUntil { profile.findViewById<RecyclerView>(R.id.recyclerView)!!.texts(R.id.tvMonthActivity).isNotEmpty() }
        assertTrue(profile.findViewById<RecyclerView>(R.id.recyclerView)!!.texts(R.id.tvMonthActivity).first().endsWith(" activity"))
    }
}
