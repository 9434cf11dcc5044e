/*
 * Drives three add-metric screens and checks what the backend's journal holds afterwards. Each
 * test opens today's details with openToday, then opens a named tile with openTile, and acts on
 * that screen's views. Every read or write of the server state happens inside synchronized(state).
 * Saved values are read back through journalOrCreate(1, state.today()). That call returns a
 * journal even before anything is saved, so a missing metric shows up as null.
 */
package com.ixviro.presentation.feature.activity.add.number

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.ixviro.R
import com.ixviro.backend.state.Journal
import com.ixviro.presentation.custom.TipView
import com.ixviro.presentation.custom.widget.NumberPickerView
import com.ixviro.presentation.feature.activity.details.openTile
import com.ixviro.presentation.feature.activity.details.openToday
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A number metric added to the day from its details: saved to the journal, or refused. */
@RunWith(RobolectricTestRunner::class)
class AddNumberFragmentTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * This is a getter, so backend.server.state() is looked up on each use rather than once when
     * the test class is built.
     */
    private val state get() = backend.server.state()

    @Test
    fun `water picked on the wheel picker is saved to the day's journal`() {
        val activity = openToday()
        activity.openTile("Water")

        val picker = activity.shown<NumberPickerView>(R.id.numberPickerIcon)
        // Tapping the value view is what opens the sheet that holds the real NumberPicker.
        picker.findViewById<View>(R.id.value)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        // Setting the value directly puts 7 in the sheet's picker. The apply tap then has to carry
        // it back into the NumberPickerView.
        sheet.findViewById<NumberPicker>(R.id.numberPicker)!!.value = 7
        sheet.findViewById<View>(R.id.apply)!!.performClick()
        // This waits for the picker view to show 7 before tapping Add, so that Add cannot send the
        // value the picker held before.
        waitUntil { picker.value == 7 }
        activity.shown<View>(R.id.buttonAdd).performClick()

        // metrics["water"]?.value stays null until the save lands. The wait only ends once the
        // stored value is exactly 7.
        waitUntil { synchronized(state) { state.journalOrCreate(1, state.today()).metrics["water"]?.value } == 7 }
    }

    @Test
    fun `the sleep screen starts from the day's stored sleep`() {
        // The sleep metric is seeded before the screen opens, so the screen can only learn it from
        // the server. 420 is shown as "7 hrs 0 min" (420 / 60 = 7, remainder 0).
        synchronized(state) { state.journalOrCreate(1, state.today()).metrics["sleep"] = Journal.Metric().apply { value = 420 } }
        val activity = openToday()
        activity.openTile("Sleep")

        // endsWith lets the total-time text carry anything before the duration.
        waitUntil { activity.shown<TextView>(R.id.totalTime).text.endsWith("7 hrs 0 min") }
    }

    @Test
    fun `the heart rate screen shows its tip, and a heart rate past the metric's range is refused and not sent`() {
        val activity = openToday()
        activity.openTile("Heart rate")
        waitUntil { activity.shown<TipView>(R.id.tip).text == "Take your pulse after sitting quietly for five minutes." }

        // 300 is typed as the heart rate that the test expects to be refused.
        activity.shown<EditText>(R.id.editText).setText("300")
        activity.shown<View>(R.id.buttonAdd).performClick()

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals("This value is outside the range this metric allows.", message.text.toString())
        // The journal itself may exist because journalOrCreate creates it. Only the "heart" entry
        // must be absent.
        assertNull(synchronized(state) { state.journalOrCreate(1, state.today()).metrics["heart"] })
    }
}
