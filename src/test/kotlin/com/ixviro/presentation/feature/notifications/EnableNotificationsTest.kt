/*
 * Blocks notifications through the Robolectric shadow of NotificationManager before sign-in, so
 * the dashboard shows the enable prompt. Tapping enable must start the app-details settings intent
 * and return navigation to the main screen. Afterwards PushNotificationsRepository must no longer
 * report that the prompt is needed.
 */
package com.ixviro.presentation.feature.notifications

import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.ixviro.R
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The prompt to allow notifications, which the dashboard shows while they are blocked. */
@RunWith(RobolectricTestRunner::class)
class EnableNotificationsTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `blocked notifications are asked for once, and enable opens the app's settings`() {
        val notificationManager = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(NotificationManager::class.java)
        // This must run before startSignedIn, so the blocked state is in place when the dashboard
        // first shows.
        shadowOf(notificationManager).setNotificationsEnabled(false)
        val activity = startSignedIn()
        val nav = activity.findNavController(R.id.main_nav_host)

        activity.shown<View>(R.id.btnEnable).performClick()

        // nextStartedActivity removes the recorded intent from the shadow's queue, so it can be
        // read only once.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
        // isNeedShowEnableNotifications returning false after the tap is what keeps the prompt to
        // a single showing.
        assertFalse(GlobalContext.get().get<PushNotificationsRepository>().isNeedShowEnableNotifications())
    }
}
