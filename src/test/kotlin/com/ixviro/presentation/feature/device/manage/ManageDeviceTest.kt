/*
 * Runs the sync-devices screen inside MainActivity against the rule's server state. It covers a
 * connected device's sync and disconnect, and three ways of connecting one. The helpers read the
 * nav controller's current destination, read a view's text only while it is shown, and click views
 * found through shown. Each test starts the activity signed in, or signs in and opens a deep link.
 * It then navigates with openManageDevice and checks both the screen and the server's member
 * records.
 */
package com.ixviro.presentation.feature.device.manage

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.utils.format.DateFormat
import com.ixviro.testing.BackendRule
import com.ixviro.testing.firstOf
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.tapDialogButton
import com.ixviro.testing.waitUntil
import java.time.Duration
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sync-devices screen as the member reaches it from the dashboard, with the backend stand-in
 * behind it. Under Robolectric no browser offers Custom Tabs, so connect pages open in the app's
 * WebViews.
 */
@RunWith(RobolectricTestRunner::class)
class ManageDeviceTest {

    @get:Rule
    val backend = BackendRule()

    private val state get() = backend.server.state()
    /**
     * The member keyed 1 is the one whose device the Fitbit, deep-link and Validic tests check
     * after signing in.
     */
    private val alice get() = state.members[1L]!!
    private lateinit var activity: MainActivity

    private fun destination() = activity.findNavController(R.id.main_nav_host).currentDestination?.id

    /**
     * Returns null both when the view is missing and when it is not shown, so waits on it pass
     * only once the text is visible.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    private fun click(id: Int) = activity.shown<View>(id).performClick()

    /**
     * Builds the expected label with the app's own date formatter, so the expectation matches
     * whatever format the screen uses.
     */
    private fun lastSynced(at: Instant) = "Last synced: " + DateFormat.getLastSyncedDateFormat().format(Date.from(at))

    /** From the dashboard's "Sync devices" button (no device) or its connected-device line. */
    private fun openManageDevice(fromId: Int = R.id.buttonSyncDevices) {
        click(fromId)
        waitUntil { destination() == R.id.fragmentManageDevice }
    }

    @Test
    fun `the connected device shows with its last contact, sync now pulls it, disconnect clears it`() {
        val carol = state.members[3L]!!
        // Seeding a contact two days back ensures that a sync visibly changes it.
        val seeded = state.now().minus(Duration.ofDays(2))
        synchronized(state) { carol.device!!.lastContact = seeded }
        activity = startSignedIn("carol@example.com", "Steps4Fun")
        openManageDevice(R.id.tvConnectedDevice)
        waitUntil { text(R.id.manageDeviceConnectedDevice) == "Connected: Fitbit" }
        assertEquals(lastSynced(seeded), text(R.id.manageDeviceLastSync))

        click(R.id.manageDeviceSyncButton)
        // The contact is read under the state's lock because the server may change it
        // concurrently.
        waitUntil { synchronized(state) { carol.device!!.lastContact } != seeded }
        // The dashboard reloads the member when it shows again; the screen then shows the new contact.
        click(R.id.manageDeviceBackButton)
        // Both the destination and the dashboard's device line are checked, so the dashboard has
        // reloaded before the screen is reopened.
        waitUntil { destination() == R.id.mainFragment && text(R.id.tvConnectedDevice)?.startsWith("Fitbit, last synced") == true }
        openManageDevice(R.id.tvConnectedDevice)
        waitUntil { text(R.id.manageDeviceLastSync) == lastSynced(carol.device!!.lastContact) }

        click(R.id.manageDeviceDisconnectButton)
        // Disconnecting asks for confirmation, and the positive button gives it.
        tapDialogButton(AlertDialog.BUTTON_POSITIVE)
        waitUntil { activity.findViewById<View>(R.id.manageDeviceDisconnectedLayout)!!.isShown }
        // The server's member record loses its device, not just the screen.
        assertNull(carol.device)
    }

    @Test
    fun `Fitbit connects through its OAuth page in the WebView`() {
        activity = startSignedIn()
        openManageDevice()
        click(R.id.manageDeviceConnectFitbitButton)
        tapDialogButton(AlertDialog.BUTTON_POSITIVE)
        waitUntil { destination() == R.id.fragmentConnectFitbit }
        // The connect page is the first WebView in the window's view tree.
        val web = activity.window.decorView.firstOf<WebView>()!!
        val token = GlobalContext.get().get<SessionRepository>().apiV3Token
        assertEquals("${backend.server.baseUrl()}devices/fitbit/connect-request", shadowOf(web).lastLoadedUrl)
        // The connect request must carry the session's API token as a bearer Authorization header.
        assertEquals("Bearer $token", shadowOf(web).lastAdditionalHttpHeaders["Authorization"])

        val callback = "${backend.server.baseUrl()}devices/fitbit-oauth-callback?code=fitbit-code-1"
        // Simulates the provider redirecting to the callback URL. The client must claim it by
        // returning true, and the app then completes the connection itself.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, callback))
        waitUntil { destination() == R.id.fragmentManageDevice && text(R.id.manageDeviceConnectedDevice) == "Connected: Fitbit" }
        assertEquals("Fitbit", alice.device!!.deviceName)
    }

    @Test
    fun `Fitbit's OAuth redirect opened as a deep link registers the device`() {
        // Signing in through the interactor before the activity exists means the deep link arrives
        // at an app that is already signed in.
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.service.example/devices/fitbit-oauth-callback?code=fitbit-code-2"))
        // The callback reaches MainActivity as a VIEW intent at creation, the way the system
        // delivers an app link.
        activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        waitUntil { destination() == R.id.fragmentManageDevice && text(R.id.manageDeviceConnectedDevice) == "Connected: Fitbit" }
        assertEquals("Fitbit", alice.device!!.deviceName)
    }

    @Test
    fun `Validic's connect page opens in the WebView and the connection is registered on return`() {
        activity = startSignedIn()
        openManageDevice()
        click(R.id.manageDeviceConnectOtherButton)
        // The url check waits until the WebView has started loading, not just until the
        // destination has changed.
        waitUntil { destination() == R.id.webViewFragment && activity.window.decorView.firstOf<WebView>()?.url != null }
        // The server holds a token for the member, and the connect page's URL must include it.
        val token = alice.validicToken!!
        assertEquals(state.url("devices/validic/connect/$token"), activity.window.decorView.firstOf<WebView>()!!.url)

        click(R.id.btnClose)
        waitUntil { destination() == R.id.fragmentManageDevice && text(R.id.manageDeviceConnectedDevice) == "Connected: Validic" }
        assertEquals("Validic", alice.device!!.deviceName)
        // Once the connection is registered, the server clears the member's token.
        assertNull(alice.validicToken)
    }
}
