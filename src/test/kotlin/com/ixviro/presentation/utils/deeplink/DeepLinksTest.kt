/*
 * Starts the main screen with links of each form the tests use: a VIEW intent's data URI, a "link"
 * extra on a later intent, and a link stored in DeepLinkKeeper before any main screen exists. Each
 * case then waits for the navigation destination or the started activity that the link should
 * produce.
 */
package com.ixviro.presentation.utils.deeplink

import android.content.Intent
import android.net.Uri
import androidx.navigation.findNavController
import com.helpscout.beacon.ui.BeaconActivity
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links that open the app: each is handled once the main screen is ready. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a link opens its screen once the dashboard is up, and a later link opens its own`() {
        // Signs in here rather than through startSignedIn because this test needs the activity
        // controller itself, to deliver later intents to the same activity.
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ixviro://points"))
        ).setup()
        val nav = controller.get().findNavController(R.id.main_nav_host)

        waitUntil { nav.currentDestination?.id == R.id.fragmentPointsHistory }

        // Pausing, delivering the new intent and resuming stands in for a link arriving at a
        // running activity. This link travels as an extra rather than as the intent's data.
        controller.pause().newIntent(Intent().putExtra("link", "ixviro://notices")).resume()
        waitUntil { nav.currentDestination?.id == R.id.fragmentNotifications }

        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("ixviro://contact-support"))).resume()
        // peek waits without consuming the started intent, and nextStartedActivity then takes it
        // for the check.
        waitUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
        assertEquals(BeaconActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun `a link kept while no main screen is up opens once one is`() {
        // Fills the keeper and sets its cold-start flag before any activity exists. startSignedIn
        // is then given no link, so only the kept one can lead to the points screen.
        val keeper = GlobalContext.get().get<DeepLinkKeeper>()
        keeper.setDeepLinkUri(Uri.parse("ixviro://points"))
        keeper.setColdAppStartPassed()

        val nav = startSignedIn().findNavController(R.id.main_nav_host)
        waitUntil { nav.currentDestination?.id == R.id.fragmentPointsHistory }
    }
}
