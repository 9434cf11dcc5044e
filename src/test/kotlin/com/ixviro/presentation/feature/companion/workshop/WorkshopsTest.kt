/*
 * Exercises the workshop screens against the rule's server: booking and cancelling a place,
 * opening a worksheet and a past recording, and the error and retry path when a workshop vanishes.
 * browse opens the workshop list from the explore home, openWorkshop checks the list and opens one
 * row, and confirm taps a button inside a dialog fragment. Tests call them in that order. The w1
 * property rereads the server's state on each access, so assertions see changes made by the app's
 * requests. The test edits that state only inside synchronized on the state object.
 */
package com.ixviro.presentation.feature.companion.workshop

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.presentation.feature.companion.ExploreTab
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // room for every card of the list and every button of a workshop
class WorkshopsTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, not a stored value: each read looks the workshop up again. While w1 is removed
     * from the server's list, reading it throws NoSuchElementException.
     */
    private val w1 get() = backend.server.state().companion.workshops.first { it.id == "w1" }

    /** Opens the list of workshops from the explore home, then the workshop at the row. */
    private fun openWorkshop(tab: ExploreTab, row: Int, title: String) {
        val list = tab.waitFor<RecyclerView>(R.id.fragmentBrowseWorkshops, R.id.browseWorkshopsList)
        // The three children are a first row at index 0 and the two workshop cards. That is why
        // the summaries skip the first child and rows 1 and 2 are the cards.
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("Building resilience", "Sleep basics"),
            list.children.drop(1).map { it.findViewById<TextView>(R.id.browseWorkshopSummary)!!.text.toString() }.toList())
        list.getChildAt(row).performClick()
        val shown = tab.waitFor<TextView>(R.id.fragmentWorkshop, R.id.workshopTitle)
        // Waiting for the exact title ensures the screen shows this workshop before the caller
        // reads its buttons.
        waitUntil { shown.text.toString() == title }
    }

    private fun browse(): ExploreTab {
        val tab = ExploreTab("alice@example.com", "Walk2024!")
        tab.waitFor<View>(R.id.fragmentExplore, R.id.exploreWorkshopViewAll).performClick()
        return tab
    }

    /** Confirms in the dialog that the workshop screen showed under the tag. */
    private fun confirm(tab: ExploreTab, tag: String, button: Int) {
        // Dialogs are looked up by the tag they were shown with, in the fragment manager that
        // holds the current screen.
        val fragments = tab.screen!!.parentFragmentManager
        // The dialog fragment can be found before its view exists, so the wait holds until the
        // view is created before the button is clicked.
        waitUntil { (fragments.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        (fragments.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(button)!!.performClick()
    }

    @Test
    fun `a place booked is stored and shows as booked, and cancelling the booking frees it`() {
        val tab = browse()
        openWorkshop(tab, 1, "Building resilience")
        tab.find<View>(R.id.workshopRegister)!!.performClick()
        confirm(tab, "ConfirmDialog", R.id.confirmRegisterWorkshop)
        waitUntil { tab.find<View>(R.id.workshopCancelBooking)?.isShown == true }
        // The server's registered emails are checked directly, so the booking must have reached
        // the backend, not just the screen.
        assertTrue(w1.registeredEmails.contains("alice@example.com"))

        tab.find<View>(R.id.workshopBackButton)!!.performClick()
        // Leaving and reopening makes the screen load the workshop again, so the booked state must
        // survive a fresh load.
        openWorkshop(tab, 1, "Building resilience")
        waitUntil { tab.find<View>(R.id.workshopJoiningInstructions)?.isShown == true }
        assertFalse(tab.find<View>(R.id.workshopRegister)!!.isShown)

        tab.find<View>(R.id.workshopCancelBooking)!!.performClick()
        confirm(tab, "CancelDialog", R.id.cancelRegisteredWorkshop)
        waitUntil { tab.find<View>(R.id.workshopRegister)?.isShown == true }
        // After cancelling, only the seeded registration remains, so the list equals exactly that
        // one entry.
        assertEquals(listOf("carol@example.com"), w1.registeredEmails)
    }

    @Test
    fun `a worksheet opens in the viewer and is downloaded, and a past workshop's recording plays`() {
        val tab = browse()
        openWorkshop(tab, 1, "Building resilience")
        tab.find<View>(R.id.fragmentWorkshopWorksheet)!!.performClick()
        val pdf = tab.waitFor<WebView>(R.id.fragmentWorkshopPdfViewer, R.id.workshopPdfWebView)
        // The worksheet loads through the Google Docs viewer, with the worksheet URL
        // percent-encoded as its url parameter.
        assertEquals("https://docs.google.com/viewer?embedded=true&url=${Uri.encode(w1.worksheetUrl)}&overridemobile=true", shadowOf(pdf).lastLoadedUrl)
        val downloads = shadowOf(tab.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Opening the worksheet also queues exactly one download, for the worksheet's own URL.
        assertEquals(1, downloads.requestCount)
        assertEquals(w1.worksheetUrl, shadowOf(downloads.getRequest(0)).uri.toString())

        tab.find<View>(R.id.backButton)!!.performClick()
        tab.waitFor<View>(R.id.fragmentWorkshop, R.id.workshopBackButton).performClick()
        // Row 2 is the second card, a workshop that has ended, so it shows the ended marker and a
        // video button.
        openWorkshop(tab, 2, "Sleep basics")
        assertTrue(tab.find<View>(R.id.workshopEnded)!!.isShown)
        tab.find<View>(R.id.workshopVideo)!!.performClick()
        val video = tab.waitFor<WebView>(R.id.fragmentWorkshopVideoPlayer, R.id.workshopVideoPlayerWebView)
        assertEquals("https://spring-stride.app-domain.example/video/w2.mp4", shadowOf(video).lastLoadedUrl)
    }

    @Test
    fun `a workshop withdrawn after the list loaded shows the error, and retrying shows it once it is back`() {
        val tab = browse()
        val list = tab.waitFor<RecyclerView>(R.id.fragmentBrowseWorkshops, R.id.browseWorkshopsList)
        waitUntil { list.childCount == 3 }
        val state = backend.server.state()
        val withdrawn = w1
        // Removing the workshop after the list has loaded leaves its card on screen while the
        // server no longer has it, so opening the card fails with 404.
        synchronized(state) { state.companion.workshops.remove(withdrawn) }
        list.getChildAt(1).performClick()

        val message = tab.waitFor<TextView>(R.id.fragmentWorkshop, R.id.workshopErrorMessage)
        waitUntil { message.text.toString() == "HTTP 404 Not Found" }
        // While the error shows, the workshop content is hidden.
        assertFalse(tab.find<View>(R.id.workshopScrollView)!!.isShown)
        // Adding the same object back restores the workshop, so the retry's request succeeds.
        synchronized(state) { state.companion.workshops.add(withdrawn) }
        tab.find<View>(R.id.retryButton)!!.performClick()
        val title = tab.find<TextView>(R.id.workshopTitle)!!
        // The title view already exists during the error but is hidden, so the wait checks that it
        // is shown as well as filled.
        waitUntil { title.isShown && title.text.toString() == "Building resilience" }
    }
}
