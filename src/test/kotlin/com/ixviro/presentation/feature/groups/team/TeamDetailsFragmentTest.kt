/*
 * Checks that the team deep link opens a WebView on the program's redirect page. The page carries
 * the session's API token and the team id 31 taken from the link.
 */
package com.ixviro.presentation.feature.groups.team

import android.webkit.WebView
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.testing.BackendRule
import com.ixviro.testing.firstOf
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A team's page, opened by the deep link teams/{id}: the program's page of the team, signed in. */
@RunWith(RobolectricTestRunner::class)
class TeamDetailsFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `the teams link opens the team's page`() {
        val activity = startSignedIn(link = "ixviro://teams/31")

        // The WebView's url stays null until loading starts, so the test polls for it before
        // building the expected value.
        waitUntil { activity.window.decorView.firstOf<WebView>()?.url != null }
        // The token comes from the same Koin SessionRepository the app uses, so the expected URL
        // holds whatever token the sign-in stored.
        val token = GlobalContext.get().get<SessionRepository>().apiV3Token
        assertEquals(
            "https://spring-stride.app-domain.example/mobile/redirect/$token/teams/31",
            activity.window.decorView.firstOf<WebView>()!!.url
        )
    }
}
