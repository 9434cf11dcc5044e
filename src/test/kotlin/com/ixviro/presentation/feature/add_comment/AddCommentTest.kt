/*
 * Opens the add-comment screen for a challenge or a team and checks what it stores in the server's
 * discussions. open must run first: it sets the lateinit activity and navController that send and
 * the assertions use. open waits for mainFragment, then navigates to fragmentAddComment with
 * launcher(...) as the arguments. An AddCommentLauncher carries the behaviour (challenge 41 or
 * team 31). send types into etComment and taps btnDone. The screen is expected to return to
 * mainFragment after a successful send, and to stay with a dialog when the text is blank.
 */
package com.ixviro.presentation.feature.add_comment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.ixviro.R
import com.ixviro.presentation.feature.add_comment.behavior.ChallengeAddCommentBehavior
import com.ixviro.presentation.feature.add_comment.behavior.TeamAddCommentBehavior
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.router.launcher
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Adding a comment to a challenge or a team (fragmentAddComment), signed in as alice. */
@RunWith(RobolectricTestRunner::class)
class AddCommentTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    /**
     * The navigation waits for mainFragment, so fragmentAddComment is pushed on top of the main
     * screen that a send returns to.
     */
    private fun open(launcher: Parcelable) {
        activity = startSignedIn()
        navController = Navigation.findNavController(activity, R.id.main_nav_host)
        waitUntil { navController.currentDestination?.id == R.id.mainFragment }
        navController.navigate(R.id.fragmentAddComment, launcher(launcher))
    }

    private fun send(text: String) {
        activity.shown<EditText>(R.id.etComment).setText(text)
        activity.shown<View>(R.id.btnDone).performClick()
    }

    @Test
    fun `a comment with a photo on a challenge and one without on a team reach the discussions and the screen closes`() {
        open(AddCommentLauncher(ChallengeAddCommentBehavior(41)))
        // Tapping the image view opens the photo chooser dialog.
        activity.shown<View>(R.id.imageView).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val chooser = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        chooser.performItemClick(chooser, 1, 1) // from the photo library
        // Unlike peek, this takes the pick request off the started-activity queue. Its intent is
        // then answered with the temp PNG.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val photo = File.createTempFile("photo", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        send("Half way there!")
        // Returning to mainFragment is the sign that the send finished and the screen closed.
        waitUntil { navController.currentDestination?.id == R.id.mainFragment }
        // single() fails unless exactly one discussion exists at this point.
        val onChallenge = backend.server.state().discussions.values.single()
        // The fields are compared as one list: challenge 41L, no team, member 1L, and the typed
        // text.
        assertEquals(listOf<Any?>(41L, null, 1L, "Half way there!"), listOf(onChallenge.challengeId, onChallenge.teamId, onChallenge.memberId, onChallenge.text))
        // The uploaded photo is stored under a path beginning "uploads/discussion-".
        assertTrue(onChallenge.image!!.startsWith("uploads/discussion-"))

        // The same activity is reused, and this time no photo is picked.
        navController.navigate(R.id.fragmentAddComment, launcher(AddCommentLauncher(TeamAddCommentBehavior(31))))
        send("Lunch walk at noon?")
        waitUntil { navController.currentDestination?.id == R.id.mainFragment }
        // The challenge comment is still stored, so the team comment is picked out by teamId 31L.
        val onTeam = backend.server.state().discussions.values.single { it.teamId == 31L }
        assertEquals(listOf<Any?>(1L, "Lunch walk at noon?", null), listOf(onTeam.memberId, onTeam.text, onTeam.image))
    }

    @Test
    fun `a blank comment is refused with its dialog`() {
        open(AddCommentLauncher(TeamAddCommentBehavior(31)))
        // Text made only of spaces counts as blank.
        send("   ")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Please write some text before sending.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The screen stays open and nothing is stored.
        assertEquals(R.id.fragmentAddComment, navController.currentDestination!!.id)
        assertTrue(backend.server.state().discussions.isEmpty())
    }
}
