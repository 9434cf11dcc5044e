/*
 * Checks that today's details show the seeded steps and water, and that visibility changes and row
 * deletions made in the UI reach the journal. The top-level helpers below are shared with the
 * other tests in this package. openToday signs in and opens the details. openTile taps a tile of
 * the add panel by its label. detailRows returns a function rather than a list, so each call
 * inside a wait re-reads the rows currently bound. rowView finds a bound row by its text so a
 * button inside it can be tapped.
 */
package com.ixviro.presentation.feature.activity.details

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.presentation.custom.widget.ActivityLogDetailsVisibilityView
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** A day's details, opened from the dashboard's add button, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailsTest {

    @get:Rule
    val backend = BackendRule()

    private val state get() = backend.server.state()

    @Test
    fun `the day shows its steps and metrics, and its visibility and deleted steps and water reach the journal`() {
        // The journal object is kept here. The later checks read fields of this same object, so
        // they see the UI's changes only if the server updates it in place.
        val journal = synchronized(state) {
            state.journalOrCreate(1, state.today()).apply {
                steps = 4321
                metrics["water"] = com.ixviro.backend.state.Journal.Metric().apply { value = 6 }
            }
        }
        val activity = openToday()

        val rows = activity.detailRows()
        // The seeded 4321 steps are expected in grouped form, "4,321".
        waitUntil { rows().any { it.contains("4,321") } }
        waitUntil { rows().any { it.contains("6 glasses") } }
        val visibility = activity.shown<ActivityLogDetailsVisibilityView>(R.id.activityDetailsVisibility).findViewById<TextView>(R.id.textView)!!
        // This is the visibility label before any change is made.
        assertEquals("Only your friends will see this", visibility.text.toString())

        visibility.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's click listener is called directly with the first menu item. The journal's
        // visibility is then expected to become 0.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        waitUntil { synchronized(state) { journal.visibility } == 0 }

        activity.rowView { it.contains("4,321") }.findViewById<View>(R.id.btnDelete)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // In the deletion dialog, the negative button is the one that carries out the delete.
        // After it, the steps are expected to drop to 0L.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { synchronized(state) { journal.steps } == 0L }
        // The row must also leave the list, not only the journal.
        waitUntil { rows().none { it.contains("4,321") } }

        activity.rowView { it.contains("6 glasses") }.findViewById<View>(R.id.btnDelete)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Deleting water removes its key from metrics rather than zeroing the value.
        waitUntil { synchronized(state) { "water" !in journal.metrics } }
        waitUntil { rows().none { it.contains("6 glasses") } }
    }
}

/** Signs in and opens today's details from the dashboard's add button. */
fun openToday(): MainActivity {
    val activity = startSignedIn()
    activity.shown<View>(R.id.buttonAddNew).performClick()
    // The result is discarded. The call is made so that the details list is reached before the
    // activity is returned.
    activity.shown<RecyclerView>(R.id.rvDetails)
    return activity
}

/** The texts of the shown rows of the day's details. */
fun MainActivity.detailRows(): () -> List<String> = {
    val list = findViewById<RecyclerView>(R.id.rvDetails)!!
    (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.textView)?.text?.toString() }
}

/**
 * Rows with no textView are matched against "". first throws NoSuchElementException if no bound
 * row matches.
 */
fun MainActivity.rowView(match: (String) -> Boolean): View {
    val list = findViewById<RecyclerView>(R.id.rvDetails)!!
    return (0 until list.childCount).map { list.getChildAt(it) }
        .first { match(it.findViewById<TextView>(R.id.textView)?.text?.toString().orEmpty()) }
}

/** Taps the tile of the add panel with this name (a metric, or Photo). */
fun MainActivity.openTile(name: String) {
    val tiles = findViewById<View>(R.id.addActivityDetailsPanel)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
    // The tile list may fill after the panel shows, so this waits until a tile with this label is
    // bound before the click below looks it up.
    waitUntil { (0 until tiles.childCount).any { tiles.getChildAt(it).findViewById<TextView>(R.id.tvName)?.text == name } }
    (0 until tiles.childCount).map { tiles.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvName)?.text == name }.performClick()
}
