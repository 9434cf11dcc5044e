/*
 * Checks under Robolectric two entry conditions of the Explore tab. A member with no assessment is
 * sent to the assessment start screen. The tab's bottom item is hidden when the program setting
 * mentalWellnessEnabled is false. The second test changes the BackendRule state under its lock
 * before signing in, and starts MainActivity itself, because ExploreTab waits for the tab's item
 * to become visible.
 */
package com.ixviro.presentation.feature.companion.explore.splash

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.feature.companion.ExploreTab
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreSplashTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a member without an assessment is sent from the Explore tab to the assessment`() {
        val tab = ExploreTab("dave@example.com", "Hike&Go5")

        val title = tab.waitFor<TextView>(R.id.fragmentAssessmentStart, R.id.assessmentStartTitle)
        // The title text arrives after the screen appears, so it is polled before comparing.
        waitUntil { title.text.isNotEmpty() }
        assertEquals("Let's get to know you", title.text.toString())
    }

    @Test
    fun `the Explore tab is hidden while the program has mental wellness off`() {
        val state = backend.server.state()
        synchronized(state) { state.program.settings.addProperty("mentalWellnessEnabled", false) }
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        waitUntil {
            val bottom = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            // A visible first item shows that the menu is set up, while the Explore item must stay
            // hidden.
            bottom != null && bottom.menu.findItem(R.id.firstScreenStack).isVisible && !bottom.menu.findItem(R.id.fifthScreenStack).isVisible
        }
    }
}
