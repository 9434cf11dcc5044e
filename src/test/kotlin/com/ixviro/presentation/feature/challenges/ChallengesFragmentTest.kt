/*
 * Drives the Challenges tab of MainActivity under Robolectric against the BackendRule server,
 * checking that joining a challenge, declining an invite and opening a challenge each show up both
 * in the list and in the server's state. Each test first calls openChallengesTab, which signs in
 * through the AuthInteractor from Koin before the activity is built, so the activity starts with a
 * session. It then switches to the tab and waits for the first rows. rowTexts reads the list
 * afresh on each call and is polled with waitUntil, because rows load asynchronously and are
 * rebound as the adapter changes.
 */
package com.ixviro.presentation.feature.challenges

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.firstOf
import com.ixviro.testing.laidOut
import com.ixviro.testing.openTab
import com.ixviro.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The Challenges tab from the start of the program, signed in as alice, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChallengesFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var activity: MainActivity

    private fun openChallengesTab() {
        // Signing in must finish before the activity is built, and runBlocking holds the test
        // thread until the interactor returns.
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openTab(R.id.secondScreenStack)
        waitUntil { rowTexts().isNotEmpty() }
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.rvChallenges)!!

    /** The texts shown by the list's rows (challenge names, invite titles). */
    private fun rowTexts(): List<String> {
        // Returns an empty list while the RecyclerView is not found, so waitUntil can poll this
        // before the tab has inflated instead of failing on null.
        val list = activity.findViewById<RecyclerView>(R.id.rvChallenges)?.laidOut() ?: return emptyList()
        // Only rows currently attached as children are read. A row without tvText is read from
        // title instead, and a row with neither throws.
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            (row.findViewById<TextView>(R.id.tvText) ?: row.findViewById(R.id.title))!!.text.toString()
        }
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
    }

    @Test
    fun `joining an open challenge moves it to my challenges`() {
        openChallengesTab()
        // Before joining, only the open challenge is listed. btnJoin switches the list to the
        // joinable one, Summer Step-Up. Tapping that row leads to a dialog, and after it is
        // dismissed the list holds both challenges.
        assertEquals(listOf("Coast Trail Walk"), rowTexts())

        click(R.id.btnJoin)
        waitUntil { rowTexts() == listOf("Summer Step-Up") }
        list().getChildAt(0).performClick()

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        waitUntil { rowTexts().toSet() == setOf("Coast Trail Walk", "Summer Step-Up") }
        // Member id 1 is the signed-in account in the server's state, and challenge 42 is the one
        // just joined.
        assertTrue(1L in backend.server.state().challenges[42L]!!.memberIds)
    }

    @Test
    fun `a declined invite disappears`() {
        openChallengesTab()
        // btnInvites switches the list to pending invites, and its single row carries a decline
        // button.
        click(R.id.btnInvites)
        waitUntil { rowTexts() == listOf("Summer Step-Up") }

        list().getChildAt(0).findViewById<View>(R.id.decline)!!.performClick()

        waitUntil { activity.findViewById<View>(R.id.layoutNoResults)!!.visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), rowTexts())
        // Declining keeps invite 62 in the server state with denied set, while the list empties
        // and layoutNoResults shows.
        assertTrue(backend.server.state().invites[62L]!!.denied)
    }

    @Test
    fun `a challenge opens its details page`() {
        openChallengesTab()
        list().getChildAt(0).performClick()

        // The details page is a WebView whose url stays null until loading starts, so the wait
        // keys on that instead of a fixed delay.
        waitUntil { activity.window.decorView.firstOf<WebView>()?.url != null }
        // The expected address carries the session's apiV3Token and id 41, the challenge of the
        // first row, inside a redirect path.
        val token = GlobalContext.get().get<SessionRepository>().apiV3Token
        assertEquals(
            "https://spring-stride.app-domain.example/mobile/redirect/$token/challenges/41",
            activity.window.decorView.firstOf<WebView>()!!.url
        )
    }
}
