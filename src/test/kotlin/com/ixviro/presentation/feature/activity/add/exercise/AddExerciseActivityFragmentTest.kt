package com.ixviro.presentation.feature.activity.add.exercise

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.backend.state.Journal
import com.ixviro.presentation.feature.activity.details.openTile
import com.ixviro.presentation.feature.activity.details.openToday
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Exercises added to the day from its details, against the stand-in's activities (GET activities). */
@RunWith(RobolectricTestRunner::class)
class AddExerciseActivityFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private val state get() = backend.server.state()

    @Test
    fun `minutes of yoga are saved to the day's journal as an exercise`() {
        val activity = openExercise("Yoga")

        activity.shown<EditText>(R.id.editText).setText("45")
        activity.shown<View>(R.id.buttonAdd).performClick()

        waitUntil { synchronized(state) { state.journalOrCreate(1, state.today()).activities.any { it.metricId == 303L && it.amount == 45 } } }
    }

    @Test
    fun `a zero is refused by the field, and more than six hours a day shows the limit and is not sent`() {
        // Seeds 300 minutes of another activity (metric 301) on today's journal, so the day is
        // already close to the limit.
        val journal = synchronized(state) {
            state.journalOrCreate(1, state.today()).apply {
                activities.add(Journal.Activity().apply { id = 9001; metricId = 301; amount = 300; steps = 51000 })
            }
        }
        val activity = openExercise("Yoga")

        val minutes = activity.shown<EditText>(R.id.editText)
        minutes.setText("0")
        // The field does not keep 0; it is left empty.
        assertEquals("", minutes.text.toString())

        // The 300 seeded minutes plus 90 make 390 minutes, over the 360 in six hours.
        minutes.setText("90")
        activity.shown<View>(R.id.buttonAdd).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals("You can log at most 6 hours of exercise a day.", message.text.toString())
        // Only the seeded activity remains; the yoga entry never reached the server.
        assertEquals(listOf(301L), synchronized(state) { journal.activities.map { it.metricId } })
    }

    private fun openExercise(name: String): MainActivity {
        val activity = openToday()
        activity.openTile("Exercise")
        val list = activity.shown<RecyclerView>(R.id.rvExercises)
        // The list fills from the server, so the wait lasts until a row with the name appears
        // before it is clicked.
        waitUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.tvName)?.text == name } }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName)?.text == name }.performClick()
        return activity
    }
}
