/*
 * Opens today's details and taps the empty row to write the blog. It checks that spaces alone are
 * refused with a dialog and leave the journal text empty, while real text reaches the server and
 * shows in the row.
 */
package com.ixviro.presentation.feature.activity.add.blog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixviro.R
import com.ixviro.presentation.feature.activity.details.openToday
import com.ixviro.presentation.feature.activity.details.rowView
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The day's blog, written from its details and saved to the journal's text. */
@RunWith(RobolectricTestRunner::class)
class ActivityBlogFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a blank blog is refused and a written one is saved to the day's journal`() {
        val state = backend.server.state()
        val activity = openToday()
        // rowView is retried under runCatching until a row whose text is empty exists.
        waitUntil { runCatching { activity.rowView { it.isEmpty() } }.isSuccess }
        activity.rowView { it.isEmpty() }.findViewById<View>(R.id.textView)!!.performClick()

        val text = activity.shown<EditText>(R.id.editText)
        // Only spaces, which are expected to count as blank.
        text.setText("   ")
        activity.shown<View>(R.id.ok).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // The refusal sent nothing, so the day's journal text is still null or empty.
        assertTrue(synchronized(state) { state.journalOrCreate(1, state.today()).text }.isNullOrEmpty())

        text.setText("A long walk by the river")
        activity.shown<View>(R.id.ok).performClick()

        waitUntil { synchronized(state) { state.journalOrCreate(1, state.today()).text } == "A long walk by the river" }
        // The details row then shows the saved text.
        waitUntil { runCatching { activity.rowView { it == "A long walk by the river" } }.isSuccess }
    }
}
