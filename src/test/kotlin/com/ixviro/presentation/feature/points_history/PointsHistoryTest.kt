/*
 * Opens points history from the dashboard and checks the URL that the shown WebView loaded. The
 * expected URL is the points redirect page, built from the program URL in server state and the
 * session token. A recursive walk finds the WebView, since its place in the view tree is not fixed
 * by an id.
 */
package com.ixviro.presentation.feature.points_history

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.ixviro.R
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Points history, from the dashboard: the program's points page in the WebView. */
@RunWith(RobolectricTestRunner::class)
class PointsHistoryTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `points history opens the program's points page for the member`() {
        val activity = startSignedIn()

        activity.shown<View>(R.id.btnPointsHistory).performClick()

        // Assigned inside the wait, so the view found on the last poll is kept after polling
        // stops.
        var web: WebView? = null
        waitUntil {
            // Takes the first WebView that is shown, skipping any that are in the tree but hidden.
            web = webViews(activity.window.decorView).firstOrNull { it.isShown }
            // The shadow's lastLoadedUrl stays null until a URL has been loaded into that view.
            web?.let { shadowOf(it).lastLoadedUrl } != null
        }
        val token = GlobalContext.get().get<SessionRepository>().apiV3Token
        // The host comes from the program record on the server rather than a literal, so the check
        // follows the seeded program.
        val host = backend.server.state().program.url
        assertEquals("https://$host/mobile/redirect/$token/points", shadowOf(web).lastLoadedUrl)
    }

    /**
     * Depth-first walk that returns WebViews in child order. A view that is neither a WebView nor
     * a ViewGroup adds nothing, and a WebView's own children are not searched.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
