/*
 * Turns a domain User into the device-management screen state. It gives Connected, with the
 * pedometer type, the formatted last-contact time and the Health Connect flag, when a pedometer is
 * connected, and Disconnected otherwise.
 */
package com.ixviro.presentation.feature.device.manage

import com.ixviro.domain.model.User
import com.ixviro.presentation.utils.format.DateFormat

class ManageDeviceDvoMapper {

    fun toUiState(user: User): ManageDeviceUiState =
        if (user.isSomethingPedometerConnected) {
            ManageDeviceUiState.Connected(
                connectedDevice = user.pedometerType,
                lastSynced = DateFormat.getLastSyncedDateFormat().format(user.pedometerLastContact),
                isHealthConnect = user.isHealthConnectConnected
            )
        } else {
            ManageDeviceUiState.Disconnected
        }
}
