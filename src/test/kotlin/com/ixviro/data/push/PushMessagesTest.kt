/*
 * Drives a push message through PushListenerService while the signed-in main screen is up. It then
 * checks that the message body shows in an alert and that the alert's positive button navigates to
 * the challenge named in the message's link.
 */
package com.ixviro.data.push

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Push messages, as Firebase hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a message delivered to the service shows its alert, and its link opens the challenge`() {
        val activity = startSignedIn()
        val nav = activity.findNavController(R.id.main_nav_host)
        // The message is delivered only after the main screen is the current destination, so the
        // navigation that follows starts from there.
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }

        // The intent carries the action Firebase delivers incoming messages with, and the message
        // data as extras.
        Robolectric.setupService(PushListenerService::class.java).handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Coast Trail Walk")
                .putExtra("body", "You moved up to second place.")
                .putExtra("link", "ixviro://challenges/41")
        )

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You moved up to second place.", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { nav.currentDestination?.id == R.id.fragmentChallengeDetails }
        // The 41 at the end of the link arrives as the challengeId argument, read as a Long.
        assertEquals(41L, nav.currentBackStackEntry!!.arguments!!.getLong("challengeId"))
    }
}
