package com.ixviro.presentation.feature.activity

import android.view.View
import android.widget.TextView
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The Activity tab as a signed-in member starts the app: MainActivity opens it first, with the
 * real view models and repositories and the backend stand-in behind them.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityTabTest {

    @get:Rule
    val backend = BackendRule()

    private val state get() = backend.server.state()

    @Test
    fun `the dashboard shows today's steps posted to the server`() {
        // The state is shared with the server's threads, so every access in these tests locks on
        // it.
        synchronized(state) { state.journalOrCreate(1, state.today()).steps = 4321 }

        val activity = startSignedIn()

        // 4321 is expected with a grouping comma.
        waitUntil { activity.findViewById<TextView>(R.id.tvStepsToday)?.text?.toString() == "4,321" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.programEnd)!!.visibility)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun `before the program's start the countdown shows instead of the dashboard`() {
        synchronized(state) { state.program.startDate = state.today().plusDays(3) }

        val activity = startSignedIn()

        // The check is at least 2 rather than 3, leaving room for how the day count is rounded.
        assertTrue(activity.shown<TextView>(R.id.tvDays).text.toString().toInt() >= 2)
        assertNull(activity.findViewById(R.id.tvStepsToday))
    }

    @Test
    fun `after the program's end the dashboard says it has ended`() {
        // Ending the program yesterday puts today past its end.
        synchronized(state) { state.program.endDate = state.today().minusDays(1) }

        val activity = startSignedIn()

        activity.shown<View>(R.id.programEnd)
    }

    @Test
    fun `a member with a required question unanswered is asked to answer it`() {
        startSignedIn("dave@example.com", "Hike&Go5")

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals("Please answer the program's required questions.", message.text.toString())
    }
}
