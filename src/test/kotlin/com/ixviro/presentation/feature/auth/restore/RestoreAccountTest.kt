/*
 * Opens the restore-account screen from a signed-out start, types an e-mail and submits it. The
 * test checks either the success section with the server's message, or the error toast. It also
 * checks the server's passwordResets list. restore must run first, since it sets the lateinit
 * activity that the tests read.
 */
package com.ixviro.presentation.feature.auth.restore

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import com.ixviro.R
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Restoring an account from its screen (fragmentRestoreAccount), signed out, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RestoreAccountTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var activity: MainActivity

    private fun restore(email: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = Navigation.findNavController(activity, R.id.main_nav_host)
        // The activity must reach fragmentSignIn before navigating, so the restore screen sits on
        // top of sign in.
        waitUntil { navController.currentDestination?.id == R.id.fragmentSignIn }
        navController.navigate(R.id.fragmentRestoreAccount)
        activity.shown<EditText>(R.id.editText).setText(email)
        activity.shown<View>(R.id.buttonSubmitRestorePassword).performClick()
    }

    @Test
    fun `a member's e-mail is mailed a link and the server's message shows`() {
        restore("carol@example.com")
        val message = activity.shown<View>(R.id.successEmailSection).findViewById<TextView>(R.id.textView)
        // The success text names the address that was typed.
        assertEquals("We have sent a link to reset your password to carol@example.com.", message!!.text.toString())
        // On success, the e-mail form is hidden in favour of the success section.
        assertFalse(activity.findViewById<View>(R.id.emailSectionRestorePassword)!!.isShown)
        assertEquals(listOf("carol@example.com"), backend.server.state().passwordResets)
    }

    @Test
    fun `an unknown e-mail shows the error and mails nothing`() {
        restore("nobody@example.com")
        // The failure is shown as a toast carrying the HTTP status line.
        waitUntil { ShadowToast.getTextOfLatestToast() == "HTTP 404 Not Found" }
        // On failure, the e-mail form stays shown.
        assertTrue(activity.findViewById<View>(R.id.emailSectionRestorePassword)!!.isShown)
        assertTrue(backend.server.state().passwordResets.isEmpty())
    }
}
