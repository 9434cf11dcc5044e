/*
 * Opens the notices list from the dashboard bell and dismisses the first of two notices. It checks
 * that the dismissal reached the server and that it holds after the list is closed and opened
 * again, leaving only notice 71.
 */
package com.ixviro.presentation.feature.notification

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notices, from the dashboard's bell: the list and dismissing one. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a dismissed notice is gone after reload`() {
        val activity = startSignedIn()
        // The new-notices indicator is looked up before the list opens; the view it returns is not
        // used further.
        activity.shown<View>(R.id.indicatorNewNotifications)
        activity.shown<View>(R.id.btnNotifications).performClick()
        // This is a var because the list is looked up again after reopening, and the old reference
        // belongs to the closed screen.
        var list = activity.shown<RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount == 2 }

        list.getChildAt(0).findViewById<View>(R.id.btnClose)!!.performClick()

        waitUntil { list.childCount == 1 }
        // On the server, notice 72 records member 1 among those who dismissed it.
        assertTrue(backend.server.state().notices.getValue(72).dismissedBy.contains(1L))
        activity.findViewById<View>(R.id.bClose)!!.performClick()
        activity.shown<View>(R.id.btnNotifications).performClick()
        list = activity.shown(R.id.recyclerView)
        // After reopening, the adapter's count is polled instead of childCount, and the one
        // remaining notice is identified by its noteId.
        waitUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, (list.adapter as NotificationsAdapter).currentList.size)
        assertEquals(71L, (list.adapter as NotificationsAdapter).currentList.single().noteId)
    }
}
