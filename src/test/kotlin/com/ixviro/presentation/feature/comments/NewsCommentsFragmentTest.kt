/*
 * Exercises the comments screen of a news entry under Robolectric, checking each step both on
 * screen and in journal 206 of the BackendRule server. First, an empty comment is refused. Next, a
 * typed comment is posted and shown. Finally, that comment is deleted. The h2400dp qualifier gives
 * a tall screen so the entry's row can be laid out in the feed. Rows are located by their text
 * through the row and texts helpers.
 */
package com.ixviro.presentation.feature.comments

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.openTab
import com.ixviro.testing.row
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.tapDialogButton
import com.ixviro.testing.texts
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The comments of alice's entry "New personal best!" (one comment by carol), opened from the News tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class NewsCommentsFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a comment is added and deleted again, an empty one is not sent`() {
        val activity = startSignedIn()
        activity.openTab(R.id.thirdScreenStack)
        val feed = activity.shown<RecyclerView>(R.id.rvNews)
        // The feed loads asynchronously, and once the entry is there its comments area is tapped.
        waitUntil { "New personal best!" in feed.texts(R.id.tvBlogText) }
        feed.row(R.id.tvBlogText, "New personal best!").findViewById<View>(R.id.layoutComments)!!.performClick()
        val comments = activity.shown<RecyclerView>(R.id.rvComments)
        waitUntil { comments.texts(R.id.tvCommentText) == listOf("Great job, Alice!") }
        // journal is read once and checked again later, so the assertions below rely on it
        // reflecting changes made by the app.
        val journal = backend.server.state().journals.getValue(206)

        // With the text field empty, send shows a dialog, and after confirming it the server still
        // has one comment.
        activity.findViewById<View>(R.id.btnSend)!!.performClick()
        tapDialogButton(DialogInterface.BUTTON_POSITIVE) // the entry is not valid
        assertEquals(1, journal.comments.size)

        activity.findViewById<EditText>(R.id.etCommentText)!!.setText("Thanks, Carol!")
        activity.findViewById<View>(R.id.btnSend)!!.performClick()
        waitUntil { comments.texts(R.id.tvCommentText) == listOf("Great job, Alice!", "Thanks, Carol!") }
        // The field is cleared after sending, so the wait keys on that before checking the stored
        // text.
        waitUntil { activity.findViewById<EditText>(R.id.etCommentText)!!.text.isEmpty() }
        assertEquals("Thanks, Carol!", journal.comments.last().text)

        comments.row(R.id.tvCommentText, "Thanks, Carol!").findViewById<View>(R.id.btnDelete)!!.performClick()
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { comments.texts(R.id.tvCommentText) == listOf("Great job, Alice!") }
        // Only the original comment, id 271, remains once the deletion is confirmed.
        assertEquals(listOf(271L), journal.comments.map { it.id })
    }
}
