/*
 * Seeds today's steps, signs in and opens the activity log from the activityLog tab. The test
 * checks that the first bound row shows today's steps and day of month, and that the header names
 * today's month. The month name comes from the default locale in full style, so the expectation
 * follows the locale the test runs under.
 */
package com.ixviro.presentation.feature.activity.log

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The activity log, the Activity tab's second page: the member's days, newest first, by month. */
@RunWith(RobolectricTestRunner::class)
class ActivityLogTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `the log lists the member's days from today under the month`() {
        val state = backend.server.state()
        // The day is seeded before startSignedIn, so the log can only show it by loading it from
        // the server.
        synchronized(state) { state.journalOrCreate(1, state.today()).steps = 4321 }
        val activity = startSignedIn()

        activity.shown<TextView>(R.id.activityLog).performClick()

        val list = activity.shown<RecyclerView>(R.id.recyclerView)
        // The rows are read only once at least one is bound.
        waitUntil { list.childCount > 0 }
        val first = list.getChildAt(0)
        // The seeded 4321 steps are expected in grouped form, "4,321".
        assertEquals("4,321", first.findViewById<TextView>(R.id.textViewSteps)!!.text.toString())
        assertEquals(state.today().dayOfMonth.toString(), first.findViewById<TextView>(R.id.textViewDay)!!.text.toString())
        val month = state.today().month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // contains is used because the header may hold more than the month name.
        assertTrue(activity.findViewById<TextView>(R.id.header)!!.text.contains(month))
    }
}
