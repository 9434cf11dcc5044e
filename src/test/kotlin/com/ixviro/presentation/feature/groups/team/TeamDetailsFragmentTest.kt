package com.ixviro.presentation.feature.groups.team

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.firstOf
import com.ixviro.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A team's page, opened by the deep link teams/{id}: the program's page of the team, signed in. */
@RunWith(RobolectricTestRunner::class)
class TeamDetailsFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `the teams link opens the team's page`() {
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ixviro://teams/31"))).setup().get()

        waitUntil { activity.window.decorView.firstOf<WebView>()?.url != null }
        val token = GlobalContext.get().get<SessionRepository>().apiV3Token
        assertEquals(
            "https://spring-stride.app-domain.example/mobile/redirect/$token/teams/31",
            activity.window.decorView.firstOf<WebView>()!!.url
        )
    }
}
