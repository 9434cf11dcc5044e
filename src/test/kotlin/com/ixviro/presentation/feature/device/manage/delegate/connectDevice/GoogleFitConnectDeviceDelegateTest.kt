package com.ixviro.presentation.feature.device.manage.delegate.connectDevice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessStore
import com.google.android.gms.fitness.data.DataType
import com.ixviro.R
import com.ixviro.data.sync.googleFit.DeviceConnection
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.startWorkManager
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Connecting Google Fit from the manage-device screen: the dialog's enable button starts
 * DeviceConnection, which asks for activity recognition, then for the fitness scopes through
 * Google sign-in; MainActivity hands both answers back to it. The device is then registered with
 * the server and Fit's step recording subscribed.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleFitConnectDeviceDelegateTest {

    @get:Rule
    val backend = BackendRule()

    private companion object {
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }

    @Test
    fun `granting activity recognition and the fitness scopes registers Google Fit and shows it connected`() {
        startWorkManager()
        val activity = startSignedIn()
        activity.shown<View>(R.id.buttonSyncDevices).performClick()
        activity.shown<View>(R.id.manageDeviceConnectGoogleFitButton).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.enable_button) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.enable_button)!!.performClick()

        // The member allows activity recognition in the system's dialog, which answers as Android does.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val permissionDialog = shadowOf(activity).nextStartedActivityForResult
        val permissions = permissionDialog.intent.getStringArrayExtra(PERMISSION_NAMES)!!
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), permissions.toList())
        shadowOf(activity.application).grantPermissions(*permissions)
        val granted = Intent().putExtra(PERMISSION_NAMES, permissions).putExtra(PERMISSION_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(activity).receiveResult(permissionDialog.intent, Activity.RESULT_OK, granted)

        // Google sign-in grants every scope asked for, and answers as its sign-in activity does.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        val asked = GlobalContext.get().get<DeviceConnection>().buildGoogleSignInAccount(activity).requestedScopes
        val account = GoogleSignInAccount.zaa("1", null, "alice@example.com", null, null, null, null, 0L, "alice", asked)
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        val alice = backend.server.state().members[1L]!!
        waitUntil { alice.device?.deviceName == "googlefit" }
        waitUntil { activity.findViewById<TextView>(R.id.manageDeviceConnectedDevice)?.isShown == true }
        assertEquals("Connected: googlefit", activity.findViewById<TextView>(R.id.manageDeviceConnectedDevice)!!.text.toString())
        waitUntil { FitnessStore.recordingSubscriptions() == setOf(DataType.TYPE_STEP_COUNT_DELTA) }
    }
}
