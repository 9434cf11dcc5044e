/*
 * Disconnected carries no data. Connected holds the device name, preformatted sync text and the
 * Health Connect flag.
 */
package com.ixviro.presentation.feature.device.manage

sealed interface ManageDeviceUiState {

    object Disconnected : ManageDeviceUiState

    data class Connected(val connectedDevice: String, val lastSynced: String, val isHealthConnect: Boolean) : ManageDeviceUiState
}
