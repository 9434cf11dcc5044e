/*
 * Starts MainActivity, either plainly or from a sign-in link intent, and walks the auth screens by
 * view id. Results are checked through the nav controller's current destination,
 * AuthInteractor.isSignedIn() from Koin, and the server's state. start must be called first. It
 * sets controller and activity, which destination, the view helpers and close all read. Then it
 * waits for the expected first destination. shownDialog and dialogMessage look only at
 * Robolectric's latest dialog, and only while it is showing. Tests that expect a local validation
 * error assert straight after the click, with no wait.
 */
package com.ixviro.presentation.feature.auth

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The auth jobs from the program's start (MainActivity, or a deep link into it) against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * This is re-read on each use. It is null while the nav controller has no current destination.
     */
    private val destination get() = activity.findNavController(R.id.main_nav_host).currentDestination?.id
    /**
     * Koin is looked up at each use from the global context, which BackendRule starts and stops
     * around each test.
     */
    private val koin get() = GlobalContext.get()

    private fun start(intent: Intent? = null, at: Int = R.id.fragmentSignIn) {
        // The intent overload is used only when a link intent is given.
        controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        activity = controller.setup().get()
        // The default target is fragmentSignIn, where a signed-out start lands.
        reach(at)
    }

    /** Ends the screens' work before BackendRule stops Koin and the server under it. */
    @After
    fun close() {
        controller.close()
        // After the controller is closed, idling the main looper runs what closing left queued.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun reach(id: Int) = waitUntil { destination == id }
    /**
     * The !! makes a missing view throw at once.
     */
    private fun <V : View> view(id: Int): V = activity.findViewById<V>(id)!!
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    private fun click(id: Int) = view<View>(id).performClick()
    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** The debounced buttons (forgot password, create account) act 500 ms after the tap. */
    private fun clickDebounced(id: Int) {
        click(id)
        // The looper is advanced 600 ms, past the 500 ms debounce, so the delayed action has run
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * This is null when no dialog has been shown, or when the latest one has been dismissed.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun dialogMessage() = shownDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun signIn(email: String, password: String) {
        type(R.id.signInLoginField, email)
        type(R.id.signInPasswordField, password)
        // signIn does not wait. Each caller waits for the outcome it expects.
        click(R.id.signInLoginToAccountButton)
    }

    @Test
    fun `signing in with e-mail and password lands on the main screen`() {
        start()
        signIn("alice@example.com", "Walk2024!")
        reach(R.id.mainFragment)
        assertTrue(koin.get<AuthInteractor>().isSignedIn())
    }

    @Test
    fun `a wrong password shows the server's refusal and stays on sign in`() {
        start()
        signIn("alice@example.com", "wrong")
        waitUntil { dialogMessage() != null }
        // The dialog shows the server's refusal text as it is.
        assertEquals("These credentials do not match our records.", dialogMessage())
        assertEquals(R.id.fragmentSignIn, destination)
        assertFalse(koin.get<AuthInteractor>().isSignedIn())
    }

    @Test
    fun `an empty password is caught before any request`() {
        start()
        // A single space counts as an empty password. The message is asserted with no wait, so the
        // check has to happen within the click.
        signIn("alice@example.com", " ")
        assertEquals(activity.getString(R.string.password_is_invalid), dialogMessage())
        assertFalse(koin.get<AuthInteractor>().isSignedIn())
    }

    @Test
    fun `signing in with a code sent by e-mail lands on the main screen`() {
        start()
        type(R.id.signInLoginField, "alice@example.com")
        click(R.id.signInLoginWithEmailButton)
        reach(R.id.signInEmailFragment)
        // The e-mail typed on sign in is carried over to the code screen.
        assertEquals("alice@example.com", text(R.id.signInEmailEditText))
        click(R.id.signInEmailActionButton)
        waitUntil { text(R.id.signInEmailStatus).contains("alice@example.com") }
        // After the code is sent, the status names the address and the field is cleared so the
        // code can be typed into it.
        assertEquals("", text(R.id.signInEmailEditText))

        // The server records the code it issued, and the test reads it back here.
        type(R.id.signInEmailEditText, backend.server.lastOneTimeCode("alice@example.com"))
        click(R.id.signInEmailActionButton)
        reach(R.id.mainFragment)
    }

    @Test
    fun `forgot password mails a reset link and comes back to sign in with the e-mail filled`() {
        start()
        type(R.id.signInLoginField, "carol@example.com")
        clickDebounced(R.id.signInForgotButton)
        reach(R.id.fragmentForgotPassword)
        click(R.id.forgot_password_send_button)
        waitUntil { dialogMessage()?.contains("carol@example.com") == true }
        // The reset list is read under the state's lock.
        synchronized(backend.server.state()) {
            assertEquals(listOf("carol@example.com"), backend.server.state().passwordResets)
        }

        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        reach(R.id.fragmentSignIn)
        // The address typed on sign in is still filled after coming back.
        assertEquals("carol@example.com", text(R.id.signInLoginField))
    }

    @Test
    fun `forgot password with an empty e-mail asks for a valid one`() {
        start()
        clickDebounced(R.id.signInForgotButton)
        reach(R.id.fragmentForgotPassword)
        click(R.id.forgot_password_send_button)
        // An empty e-mail is refused locally, so no reset is recorded.
        assertEquals(activity.getString(R.string.email_is_invalid), dialogMessage())
        assertTrue(backend.server.state().passwordResets.isEmpty())
    }

    @Test
    fun `a program found by its address opens its registration page`() {
        start()
        clickDebounced(R.id.signInCreateAccountButton)
        reach(R.id.fragmentProgramUrl)
        type(R.id.program_url_edit_text, "https://spring-stride.app-domain.example")
        click(R.id.program_url_next_button)
        // A known program address leads to its page in webViewFragment.
        reach(R.id.webViewFragment)
    }

    @Test
    fun `an unknown program address says so and stays`() {
        start()
        clickDebounced(R.id.signInCreateAccountButton)
        reach(R.id.fragmentProgramUrl)
        type(R.id.program_url_edit_text, "nowhere.example")
        click(R.id.program_url_next_button)
        waitUntil { dialogMessage() != null }
        assertEquals(activity.getString(R.string.screen_program_url_do_not_exist), dialogMessage())
        // The screen stays on fragmentProgramUrl after the message.
        assertEquals(R.id.fragmentProgramUrl, destination)
    }

    @Test
    fun `a sign-in link with a mailed code opens the app, signs in and goes on to the main screen`() {
        // A code is issued straight from the server's token store for the member found by login,
        // at the state's own now(). Calling get() on the lookup throws if no such member exists.
        val code = synchronized(backend.server.state()) {
            val state = backend.server.state()
            state.tokens.newCode("alice@example.com", state.memberByLogin("alice@example.com").get().id, state.now())
        }
        // The activity that Android's package manager finds for the mailed link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ixviro://login?key=$code"))
        // The package manager resolves the implicit link through the manifest's intent filters. A
        // null result fails the assertEquals that follows.
        val found = ApplicationProvider.getApplicationContext<Context>().packageManager.resolveActivity(link, 0)?.activityInfo
        assertEquals(MainActivity::class.java.name, found?.name)
        // The resolved class is set so the intent names the activity that
        // Robolectric.buildActivity starts. That start then waits for authLinkFragment.
        start(link.setClassName(found!!.packageName, found.name), at = R.id.authLinkFragment)
        waitUntil { text(R.id.authLinkStatus) == activity.getString(R.string.auth_link_log_in_success) }
        // The sign-in is expected to have completed before the OK tap.
        assertTrue(koin.get<AuthInteractor>().isSignedIn())
        click(R.id.authLinkOkButton)
        reach(R.id.mainFragment)
    }

    @Test
    fun `a sign-in link opens the link screen, which reports a refused key and goes back`() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("ixviro://login?key=000000")), at = R.id.authLinkFragment)
        waitUntil { text(R.id.authLinkStatus) == activity.getString(R.string.auth_link_log_in_failed) }
        assertFalse(koin.get<AuthInteractor>().isSignedIn())
        click(R.id.authLinkOkButton)
        // After a refused key, OK leads back to sign in.
        reach(R.id.fragmentSignIn)
    }

    @Test
    fun `a 401 that refresh cannot mend logs out to sign in`() {
        // Signing in before the activity exists makes the start land on mainFragment.
        runBlocking { koin.get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        start(at = R.id.mainFragment)
        synchronized(backend.server.state()) {
            val state = backend.server.state()
            // Once the member's tokens are revoked, the next authorized call is expected to fail
            // in a way that refresh cannot recover from.
            state.tokens.revokeAll(state.memberByLogin("alice@example.com").get().id)
        }
        // The request runs on its own thread, so the test thread can keep driving the main looper
        // while it waits. runCatching keeps the expected failure from ending that thread with an
        // exception.
        thread { runCatching { runBlocking { koin.get<UserProfileRepository>().getUser(alwaysFetch = true) } } }
        reach(R.id.fragmentSignIn)
        assertFalse(koin.get<AuthInteractor>().isSignedIn())
    }
}
