/*
 * Checks when MainActivity's dashboard shows the rate dialog and what follows a low rating. Before
 * each test, the setup sets the device clock, lets the Remote Config defaults be set, overrides
 * show_rate, signs in, and clears recorded Amplitude events, in that order. launchToDashboard
 * builds a fresh activity and waits until the dashboard's step count shows. Destroying one
 * controller and launching another counts as a second launch. dialog searches fragments at every
 * nesting depth for the one showing dialog of a given type.
 */
package com.ixviro.presentation.feature.dialog.rate

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.amplitude.api.Amplitude
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.repository.ABTestingRepository
import com.ixviro.presentation.feature.dialog.rate.negative.FeedbackGratitudeDialog
import com.ixviro.presentation.feature.dialog.rate.negative.NegativeFeedbackRateDialog
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The ask to rate the app on the dashboard: Remote Config's show_rate must allow it, and the app
 * must have been launched twice in the day.
 */
@RunWith(RobolectricTestRunner::class)
class AppRateTest {

    @get:Rule
    val backend = BackendRule()

    @Before
    fun remoteConfigAllowsTheRateDialog() {
        // The device's clock shows today's date (Robolectric's starts near 1970), which the daily
        // launch count compares with.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Built once, the repository sets the app's Remote Config defaults; the value set after it
        // stands for the one that the Remote Config server gives.
        GlobalContext.get().get<ABTestingRepository>()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_rate" to "true"))
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        // Cleared so that events logged before the test's launches cannot satisfy the assertions
        // below.
        Amplitude.getInstance().clear()
    }

    private fun launchToDashboard(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { controller.get().findViewById<View>(R.id.tvStepsToday)?.isShown == true }
        return controller
    }

    /**
     * singleOrNull returns null both when no instance of the type is showing and when more than
     * one is.
     */
    private inline fun <reified T : Fragment> MainActivity.dialog(): T? =
        supportFragmentManager.all().filterIsInstance<T>().singleOrNull { (it as? DialogFragment)?.dialog?.isShowing == true }

    /**
     * Recurses into each fragment's child manager, so dialogs shown from nested fragments are
     * found too.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Views are looked up in the dialog's window, which holds the content of a showing dialog
     * fragment.
     */
    private fun <T : View> DialogFragment.view(id: Int): T = requireDialog().findViewById(id)!!

    @Test
    fun `the rate dialog shows on the second launch of the day, not the first`() {
        val first = launchToDashboard()
        // The wait is expected to time out here. runCatching swallows that failure, so the step
        // only gives the dialog a bounded time to appear wrongly before the assertion.
        runCatching { waitUntil(3_000) { first.get().dialog<AppRateDialog>() != null } }
        assertEquals(null, first.get().dialog<AppRateDialog>())
        // Pausing, stopping and destroying the first activity ends the first launch before the
        // second starts.
        first.pause().stop().destroy()

        val second = launchToDashboard()
        waitUntil { second.get().dialog<AppRateDialog>() != null }
    }

    @Test
    fun `a low rating asks what to improve, and Amplitude records the rating and the feedback`() {
        launchToDashboard().pause().stop().destroy()
        val activity = launchToDashboard().get()
        waitUntil { activity.dialog<AppRateDialog>() != null }

        (activity.dialog<AppRateDialog>()!!.view<ViewGroup>(R.id.rateAppRating)).getChildAt(1).performClick()
        waitUntil { activity.dialog<NegativeFeedbackRateDialog>() != null }
        val feedback = activity.dialog<NegativeFeedbackRateDialog>()!!
        val chips = feedback.view<ViewGroup>(R.id.negativeFeedbackRateChips)
        (chips.getChildAt(1) as Chip).isChecked = true
        feedback.view<Button>(R.id.negativeFeedbackRateSubmitButton).performClick()
        waitUntil { activity.dialog<FeedbackGratitudeDialog>() != null }

        // The feedback event is logged only after submitting, so the wait is on it before all
        // events are read.
        waitUntil { Amplitude.getInstance().events.any { it.eventType == "ACTION_SEND_FEEDBACK" } }
        // associateBy keeps the last event of each type, so each assertion reads one event per
        // type.
        val events = Amplitude.getInstance().events.associateBy { it.eventType }
        assertEquals(2, events.getValue("ACTION_SELECT_RATE").eventProperties!!.getInt("rate"))
        assertEquals("alice@example.com", events.getValue("ACTION_SELECT_RATE").eventProperties!!.getString("email"))
        assertEquals("My plan", events.getValue("ACTION_SEND_FEEDBACK").eventProperties!!.getJSONArray("improvements").getString(0))
        assertTrue(events.containsKey("OPEN_RATE_US_DIALOG"))
    }
}
