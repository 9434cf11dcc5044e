/*
 * Covers the settings reached from MainFragment's drawer: photo upload, log out, the
 * other-settings switches, account deletion, the step goal, units, the program's web pages and the
 * external links. Every test starts through openSettings, which signs in, opens the drawer and
 * waits for the member's name; openOtherSettings then opens the other-settings screen. Results are
 * checked on the screen by polling with waitUntil. They are checked on the server through the
 * alice getter or a forced repository fetch. Started intents are read from the activity's shadow,
 * and dialogs through ShadowDialog.
 */
package com.ixviro.presentation.feature.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.helpscout.beacon.ui.BeaconActivity
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.feature.privacyPolicy.PrivacyPolicyActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.firstOf
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.tapDialogButton
import com.ixviro.testing.waitUntil
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings in MainFragment's drawer, signed in as alice, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Set by openSettings, and every helper below reads it. Each test must therefore call
     * openSettings or openOtherSettings first.
     */
    private lateinit var activity: MainActivity

    /**
     * A getter that reads the server state anew on each use, so waitUntil polls see updates. The
     * !! fails if member 1 is missing.
     */
    private val alice get() = backend.server.state().members[1L]!!

    /**
     * Waits for a non-empty user name in the drawer, which shows the profile has loaded and not
     * only that the drawer opened.
     */
    private fun openSettings() {
        activity = startSignedIn()
        openDrawer()
        waitUntil { activity.findViewById<TextView>(R.id.tvUserName)?.run { isShown && text.isNotEmpty() } == true }
    }

    /** The hamburger button slides the drawer open; the slide moves as the drawer is drawn, frame by frame. */
    private fun openDrawer() {
        activity.shown<View>(R.id.mainHamburgerButton).performClick()
        val drawer = activity.findViewById<DrawerLayout>(R.id.mainDrawerLayout)!!
        waitUntil {
            // Each poll advances the main looper by a 16 ms frame and calls computeScroll by hand,
            // so the drawer's slide moves on even though nothing is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            drawer.computeScroll()
            drawer.isDrawerOpen(GravityCompat.START)
        }
    }

    private fun click(id: Int) = activity.shown<View>(id).performClick()

    /**
     * within defaults to the whole window. Passing a row or button limits the lookup to it, which
     * matters where ids such as tvValue repeat across rows. A null within fails at the !!.
     */
    private fun text(id: Int, within: View? = activity.window.decorView) = within!!.findViewById<TextView>(id)!!.text.toString()

    /**
     * Null while the nav graph has no current destination.
     */
    private fun destination() = activity.findNavController(R.id.main_nav_host).currentDestination?.id

    /**
     * Also waits for the comments switch to show, so the screen's content is bound and not only
     * the destination set.
     */
    private fun openOtherSettings() {
        openSettings()
        click(R.id.btnOtherSettings)
        waitUntil { destination() == R.id.fragmentOtherSettings && switch(R.id.switchViewComments).isShown }
    }

    /**
     * Each settings row holds a SwitchCompat with the shared id btnSwitch, so the row is found by
     * its own id first and its switch inside it.
     */
    private fun switch(id: Int) = activity.findViewById<View>(id)!!.findViewById<SwitchCompat>(R.id.btnSwitch)!!

    /**
     * AlertDialog.BUTTON_POSITIVE is the DialogInterface constant, so this taps the same button as
     * the other tests.
     */
    private fun confirmDialog() = tapDialogButton(AlertDialog.BUTTON_POSITIVE)

    /**
     * Returns the URL of the first WebView under the given view, or null when there is none or
     * nothing has loaded yet.
     */
    private fun webViewUrl(view: View = activity.window.decorView): String? = view.firstOf<WebView>()?.url

    @Test
    fun `the settings home shows the member and the questions badge, and a picked photo becomes the avatar`() {
        openSettings()
        assertEquals("Alice Moreno", text(R.id.tvUserName))
        // alice has not answered the optional registration question
        waitUntil { text(R.id.count, activity.findViewById(R.id.btnQuestions)) == "1" }

        // Tapping the avatar opens a chooser dialog, whose list view is clicked directly.
        click(R.id.ivAvatar)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val chooser = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        chooser.performItemClick(chooser, 1, 1) // from the photo library
        // The pick request is taken off the shadow's queue. Its intent is passed back to
        // receiveResult so the result is matched to that request.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A real 40 by 40 PNG is written to a temp file, so the app has a decodable image to
        // upload.
        val photo = File.createTempFile("photo", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The upload is confirmed on the server: member 1's avatar path gains the upload prefix.
        waitUntil { alice.avatar?.startsWith("uploads/avatar-1") == true }
        // The progress bar must also hide, so the screen has finished as well as the server.
        waitUntil { !activity.findViewById<View>(R.id.progressBar)!!.isShown }
    }

    @Test
    fun `logging out leaves for the sign-in screen`() {
        openSettings()
        click(R.id.btnLogOut)
        confirmDialog()

        waitUntil { destination() == R.id.fragmentSignIn }
        // isSignedIn being false shows the stored session was cleared, not only that the screen
        // changed.
        assertFalse(GlobalContext.get().get<AuthInteractor>().isSignedIn())
    }

    @Test
    fun `switches turned off are stored on the member and show off after a reload`() {
        openOtherSettings()
        // Comments start allowed, so a single click turns the switch off.
        assertTrue(switch(R.id.switchViewComments).isChecked)
        switch(R.id.switchViewComments).performClick()
        switch(R.id.switchViewWeeklyStatEmails).performClick()
        // The server keeps these as a string and a number, so the two clicks must yield "no" and
        // 0.
        waitUntil { alice.allowComments == "no" && alice.weeklyStatsEmails == 0L }
        // The untouched admin-emails field keeps "yes", so the clicks changed only their own
        // fields.
        assertEquals("yes", alice.adminEmails)

        // alwaysFetch = true asks for a fresh fetch, so the check is made on server data.
        val reloaded = runBlocking { GlobalContext.get().get<UserProfileRepository>().getUser(alwaysFetch = true) }
        assertFalse(reloaded.allowComments || reloaded.statsEmails)
        // Pops back to the main screen. openOtherSettingsAgain reuses this activity, whereas
        // openSettings would sign in and start a new one.
        activity.findNavController(R.id.main_nav_host).popBackStack()
        openOtherSettingsAgain()
        assertFalse(switch(R.id.switchViewComments).isChecked)
        assertFalse(switch(R.id.switchViewWeeklyStatEmails).isChecked)
        assertTrue(switch(R.id.switchViewAdminEmails).isChecked)
    }

    /**
     * Does what openOtherSettings does, without signing in again, to return to the screen inside
     * the same activity.
     */
    private fun openOtherSettingsAgain() {
        openDrawer()
        click(R.id.btnOtherSettings)
        waitUntil { destination() == R.id.fragmentOtherSettings && switch(R.id.switchViewComments).isShown }
    }

    @Test
    fun `deleting the account signs out`() {
        openOtherSettings()
        click(R.id.btnDeleteAccount)
        confirmDialog()

        waitUntil { destination() == R.id.fragmentSignIn }
        // Member 1 is flagged deleted on the server, and the local session is gone too.
        assertTrue(alice.deleted)
        assertFalse(GlobalContext.get().get<AuthInteractor>().isSignedIn())
    }

    @Test
    fun `a daily step goal is set, refused out of range, and read back`() {
        openOtherSettings()
        val goals = activity.findViewById<ViewGroup>(R.id.goals)!!
        // Goal rows are added once loaded, so the test waits for at least one child.
        waitUntil { goals.childCount > 0 }
        // The row shows the goal with a grouping separator, while the edit field below holds the
        // plain digits 8000.
        assertEquals("8,000", text(R.id.tvValue, goals.getChildAt(0)))
        goals.getChildAt(0).performClick()
        waitUntil { destination() == R.id.fragmentSettingsSetStepGoal && text(R.id.etGoal) == "8000" }

        // A detour through the learn-more page, whose close button must return to the goal editor.
        click(R.id.learnMore)
        waitUntil { destination() == R.id.fragmentGoalLearnMore }
        assertEquals("Why a step goal?", text(R.id.goalLearnMoreTitle))
        click(R.id.goallearnMoreCloseButton)
        waitUntil { destination() == R.id.fragmentSettingsSetStepGoal }

        // 60000 is refused: once the click's posted work has run, the screen is still the goal
        // editor.
        activity.findViewById<TextView>(R.id.etGoal)!!.text = "60000"
        click(R.id.btnSave)
        waitUntil { true } // runs what the click posted
        assertEquals(R.id.fragmentSettingsSetStepGoal, destination())
        // 12000 is accepted, and the screen returns to other settings.
        activity.findViewById<TextView>(R.id.etGoal)!!.text = "12000"
        click(R.id.btnSave)

        waitUntil { destination() == R.id.fragmentOtherSettings }
        assertEquals(12000L, alice.stepGoal)
        // The goal is checked twice: on the server record and through a fresh repository fetch.
        assertEquals(12000L, runBlocking { GlobalContext.get().get<UserProfileRepository>().getUser(alwaysFetch = true) }.stepGoal)
        waitUntil { text(R.id.tvValue, activity.findViewById<ViewGroup>(R.id.goals)!!.getChildAt(0)) == "12,000" }
    }

    @Test
    fun `metric units are saved to the member`() {
        openOtherSettings()
        // Member 1 starts on Imperial units.
        waitUntil { text(R.id.tvValue, activity.findViewById(R.id.settingsOtherUnits)) == "Imperial" }
        click(R.id.settingsOtherUnits)
        waitUntil { destination() == R.id.fragmentUnitsSettings && activity.findViewById<RadioButton>(R.id.unitsSettingImperialButton)!!.isChecked }

        // The metric button is clicked only once it is enabled, so the click is not ignored.
        waitUntil { activity.findViewById<View>(R.id.unitsSettingMetricButton)!!.isEnabled }
        click(R.id.unitsSettingMetricButton)
        // Choosing metric is stored on the member as "Kilometers", and the row then reads
        // "Metric".
        waitUntil { alice.units == "Kilometers" }
        click(R.id.unitsSettingBackButton)
        waitUntil { destination() == R.id.fragmentOtherSettings }
        waitUntil { text(R.id.tvValue, activity.findViewById(R.id.settingsOtherUnits)) == "Metric" }
    }

    @Test
    fun `badges, unanswered questions and the organization open the program's pages`() {
        openSettings()
        // The token is read once, since every page below shares it in its redirect URL.
        val token = GlobalContext.get().get<SessionRepository>().apiV3Token
        // Each triple holds the button to tap, the destination expected and the path appended to
        // the redirect URL.
        val pages = listOf(
            Triple(R.id.btnBadges, R.id.fragmentSettingsBadges, "badges"),
            Triple(R.id.btnQuestions, R.id.fragmentSettingsQuestions, "unanswered-member-questions"),
            Triple(R.id.btnOrganization, R.id.organizationFragment, "organization"),
        )
        // The organization button reads "Departments" for this program.
        assertEquals("Departments", text(R.id.textView, activity.findViewById(R.id.btnOrganization)))
        for ((button, screen, path) in pages) {
            // From the second page on, the app is off the main screen, so it pops back and reopens
            // the drawer before the next button.
            if (destination() != R.id.mainFragment) {
                activity.findNavController(R.id.main_nav_host).popBackStack()
                openDrawer()
            }
            click(button)
            // Waits for both the destination and a loaded URL, since the WebView loads after the
            // screen appears.
            waitUntil { destination() == screen && webViewUrl() != null }
            assertEquals("https://spring-stride.app-domain.example/mobile/redirect/$token/$path", webViewUrl())
        }
    }

    @Test
    fun `about us, privacy policy, terms, rating and support open their pages`() {
        openSettings()
        // Each call takes the next started intent off the shadow's queue. Every click that starts
        // an activity is therefore followed by exactly one call.
        val started = { shadowOf(activity).nextStartedActivity }

        click(R.id.btnAboutUs)
        assertEquals("https://www.company.example/employee-wellness-programs/", started().dataString)
        click(R.id.btnTermsOfService)
        assertEquals("https://www.company.example/terms-and-conditions/", started().dataString)
        click(R.id.btnPrivacyPolicy)
        // The privacy policy starts an app activity. Robolectric builds it from that intent so its
        // WebView URL can be read.
        val privacy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, started()).setup().get()
        assertEquals("https://stepapp.example/terms/privacy-policy/", (privacy.window.decorView.let { webViewUrl(it) }))
        click(R.id.btnSupport)
        assertEquals(BeaconActivity::class.java.name, started().component?.className)

        click(R.id.btnRateApp)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rateAppRating) != null }
        // Rating taps the child at index 4 of rateAppRating. That leads to a second dialog whose
        // review button starts the store intent.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.rateAppRating)!!.getChildAt(4).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.positiveFeedbackRateReviewButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveFeedbackRateReviewButton)!!.performClick()
        // peekNextStartedActivity does not consume, so the intent is still there for started() to
        // read.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("market://details?id=com.ixviro", started().dataString)

        // A second MainActivity built from the support deep link alone must start the support
        // activity, with no clicks.
        val linked = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ixviro://contact-support"))).setup().get()
        waitUntil { shadowOf(linked).peekNextStartedActivity() != null }
        assertEquals(BeaconActivity::class.java.name, shadowOf(linked).nextStartedActivity.component?.className)
    }
}
