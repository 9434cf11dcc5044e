/*
 * Device connection state as a Flow, plus suspending calls to register, fetch a connect URL, sync
 * and disconnect.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.DeviceType
import kotlinx.coroutines.flow.Flow

interface PedometerRepository {
    fun observeIsDeviceConnected(): Flow<Boolean>

    suspend fun registerDevice(deviceType: DeviceType, authCode: String? = null)

    suspend fun getValidicConnectUrl(): String

    suspend fun syncDevice()

    suspend fun disconnectDevice()
}
