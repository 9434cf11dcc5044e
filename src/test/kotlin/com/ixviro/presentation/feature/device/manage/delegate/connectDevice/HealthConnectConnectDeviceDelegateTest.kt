package com.ixviro.presentation.feature.device.manage.delegate.connectDevice

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.tapDialogButton
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Connecting Health Connect from the manage-device screen, which the member opens from the
 * dashboard. Robolectric's Android has no Health Connect (its SDK status is SDK_UNAVAILABLE), so the
 * delegate's own unavailable branch runs: the member is sent to the store to install it.
 */
@RunWith(RobolectricTestRunner::class)
class HealthConnectConnectDeviceDelegateTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `without Health Connect the member is offered its store page and nothing is registered`() {
        val activity = startSignedIn()
        activity.shown<View>(R.id.buttonSyncDevices).performClick()
        activity.shown<View>(R.id.manageDeviceConnectHealthConnectButton).performClick()

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals(activity.getString(R.string.health_connect_not_installed_title), message.text.toString())
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("market://details?id=com.google.android.apps.healthdata", shadowOf(activity).nextStartedActivity.dataString)
        waitUntil { !activity.findViewById<View>(R.id.manageDeviceLoadingProgress)!!.isShown }
        assertNull(backend.server.state().members[1L]!!.device)
    }
}
