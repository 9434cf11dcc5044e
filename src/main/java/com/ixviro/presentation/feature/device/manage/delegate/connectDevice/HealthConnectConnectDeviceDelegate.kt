/*
 * Connects Health Connect as a pedometer device. It first checks on the main thread that the SDK
 * is available, and if it is not, it shows a dialog that offers the Play Store. It then revokes
 * any existing grants, requests every HealthConnectPermission value and registers the device only
 * if at least one permission comes back. The activity-result callback pushes the granted set into
 * a shared flow, and the suspending request waits on that flow's first value, turning the callback
 * into a coroutine result. If registration throws, the grants are revoked again and the error is
 * rethrown.
 */
package com.ixviro.presentation.feature.device.manage.delegate.connectDevice

import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.domain.model.DeviceType
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.healthConnect.HealthConnectPermission
import com.ixviro.presentation.utils.extensions.openGooglePlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class HealthConnectConnectDeviceDelegate(
    fragment: BaseViewModelFragment<*>,
    private val pedometerRepository: PedometerRepository,
) : AbstractConnectDeviceDelegate(fragment) {

    /**
     * There is no replay, so only a collector already waiting sees a result. The one-slot buffer
     * lets tryEmit in the callback succeed without suspending.
     */
    private val requestPermissionsResult = MutableSharedFlow<Set<String>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * This registers during construction, so the delegate must be built early in the fragment's
     * lifecycle, as the Activity Result API requires.
     */
    private val requestPermissions: ActivityResultLauncher<Set<String>> = fragment.registerForActivityResult(
        PermissionController.createRequestPermissionResultContract(),
    ) { grantedPermissions -> requestPermissionsResult.tryEmit(grantedPermissions) }

    private suspend fun requestPermissions(permissions: Set<String>): Set<String> {
        requestPermissions.launch(permissions)
        // Suspends until the callback emits. An empty set means nothing was granted.
        return requestPermissionsResult.first()
    }

    suspend fun connectHealthConnect() {
        // Null means Health Connect is unavailable and the user was already told so.
        withContext(Dispatchers.Main) {
            val context = fragment.requireContext()
            // Any status other than available makes the block yield null.
            when (HealthConnectClient.getSdkStatus(context)) {
                HealthConnectClient.SDK_AVAILABLE -> Unit
                else -> {
                    showHealthConnectNotAvailableDialog()
                    null
                }
            }
        } ?: return

        val healthConnectClient = HealthConnectClient.getOrCreate(fragment.requireContext())
        // Clears earlier grants, so the set returned below reflects only this request.
        healthConnectClient.permissionController.revokeAllPermissions()

        val permissions = HealthConnectPermission.values().mapTo(hashSetOf()) { it.value }
        val grantedPermissions = requestPermissions(permissions)
        // A partial grant still registers the device. An empty set returns normally without
        // registering.
        if (grantedPermissions.isNotEmpty()) {
            try {
                pedometerRepository.registerDevice(DeviceType.HEALTH_CONNECT)
            } catch (e: Exception) {
                // Drops the grants so they do not outlive a failed registration, then rethrows to
                // the caller.
                healthConnectClient.permissionController.revokeAllPermissions()
                throw e
            }
        }
    }

    private fun showHealthConnectNotAvailableDialog() {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(R.string.health_connect_not_installed_title)
            .setPositiveButton(R.string.health_connect_not_installed_open_google_play) { dialog, _ ->
                fragment.requireContext().openGooglePlay(HEALTH_CONNECT_PACKAGE_NAME)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        private const val HEALTH_CONNECT_PACKAGE_NAME = "com.google.android.apps.healthdata"
    }
}
