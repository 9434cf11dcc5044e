/*
 * Seeds steps for a day in the current month and opens today's details. It picks that day on the
 * calendar dialog, then checks that the details show its steps and its header. It then reopens the
 * calendar and checks that the picked day's cell carries the marker. dayCell searches the
 * calendar's view tree depth first for a matching day cell.
 */
package com.ixviro.presentation.feature.dialog.picker

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixviro.R
import com.ixviro.presentation.feature.activity.details.detailRows
import com.ixviro.presentation.feature.activity.details.openToday
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.waitUntil
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another day picked on the calendar of the day's details opens that day's details, and marks it there. */
@RunWith(RobolectricTestRunner::class)
class CalendarDialogFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a day picked on the calendar opens its details and is marked there`() {
        val state = backend.server.state()
        // Yesterday, unless today is the first of the month, in which case the first itself. For
        // example, on the 1st, max(the 1st, the last day of the previous month) is the 1st, so the
        // day always lies in the current month's calendar.
        val day = maxOf(state.today().withDayOfMonth(1), state.today().minusDays(1))
        synchronized(state) { state.journalOrCreate(1, day).steps = 2468 }
        val activity = openToday()

        activity.shown<View>(R.id.buttonCalendar).performClick()
        val calendar = activity.shown<View>(R.id.calendar)
        waitUntil { dayCell(calendar, day.dayOfMonth) != null }
        dayCell(calendar, day.dayOfMonth)!!.performClick()

        // Steps are shown with a grouping separator, so the seeded 2468 appears as 2,468.
        waitUntil { activity.detailRows()().any { it.contains("2,468") } }
        // The header is the zero-padded day number and the full English month name, for example
        // 05, March.
        val header = "%02d, %s".format(day.dayOfMonth, day.month.getDisplayName(TextStyle.FULL, Locale.US))
        waitUntil { activity.findViewById<TextView>(R.id.header)?.text?.toString() == header }

        // Opened again from that day's details, the calendar marks that day.
        activity.shown<View>(R.id.buttonCalendar).performClick()
        val again = activity.shown<View>(R.id.calendar)
        waitUntil { dayCell(again, day.dayOfMonth)?.findViewById<View>(R.id.marker)?.visibility == View.VISIBLE }
    }

    /** The shown, clickable cell of the calendar whose number is this day. */
    private fun dayCell(root: View, number: Int): View? {
        if (root is TextView && root.id == R.id.textView && root.text == number.toString()) {
            val cell = root.parent as View
            // Only a shown cell with a click listener counts, so a matching number on a hidden or
            // non-clickable cell is skipped.
            if (cell.isShown && cell.hasOnClickListeners()) return cell
        }
        // Searches depth first and returns the first match in child order.
        if (root is ViewGroup) for (i in 0 until root.childCount) dayCell(root.getChildAt(i), number)?.let { return it }
        return null
    }
}
