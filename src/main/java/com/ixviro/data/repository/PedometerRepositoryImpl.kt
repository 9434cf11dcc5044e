/*
 * Connects, disconnects and syncs a pedometer device through the v3 API and reports connection
 * changes to observers. Registering and disconnecting each call the server, then poll the user
 * profile until its pedometer flag matches, and only then emit true or false on a shared flow.
 * Syncing starts a local worker for Google Fit, calls the server for other connected devices, and
 * does nothing when none is connected.
 */
package com.ixviro.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.ixviro.data.network.model.v3.request.RegisterDeviceRequest
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.sync.SynchronizationWorker
import com.ixviro.domain.model.DeviceType
import com.ixviro.domain.model.User
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.domain.repository.UserProfileRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.guava.await
import timber.log.Timber

class PedometerRepositoryImpl(
    private val userProfileRepository: UserProfileRepository,
    private val apiV3Service: ApiV3Service,
    sharedPreferences: SharedPreferences,
    private val context: Context
) : PedometerRepository {

    companion object {
        /**
         * Pause between user profile reloads while waiting for the device connection state to change.
         */
        private const val WORKAROUND_DELAY = 5000L
    }

    /**
     * Publisher that emits event when device is connected/disconnected
     */
    private val isDeviceConnectedEvent = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun disconnectDevice() {
        apiV3Service.disconnectDevice()
        // Returns only once the refreshed profile reports no connected device, so observers hear
        // false after the server agrees.
        waitUserUpdated(expectDeviceConnected = false)
        onDeviceDisconnected()
    }

    override fun observeIsDeviceConnected(): Flow<Boolean> {
        return isDeviceConnectedEvent
    }

    override suspend fun registerDevice(deviceType: DeviceType, authCode: String?) {
        apiV3Service.registerDevice(
            RegisterDeviceRequest(
                deviceType = when (deviceType) {
                    DeviceType.VALIDIC -> "validic"
                    DeviceType.GOOGLE_FIT -> "googlefit"
                    DeviceType.FITBIT -> "fitbit"
                    DeviceType.HEALTH_CONNECT -> "healthconnect"
                },
                authCode = authCode
            )
        )
        waitUserUpdated(expectDeviceConnected = true)
        onDeviceConnected()
    }

    /**
     * Falls back to an empty string when the response has no data or no url.
     */
    override suspend fun getValidicConnectUrl(): String = apiV3Service.getValidicConnectData().data?.url ?: ""

    private suspend fun waitUserUpdated(expectDeviceConnected: Boolean) {
        // There is no retry limit: only a matching profile or cancellation ends the loop, and a
        // failed fetch also waits 5000 ms before retrying.
        do {
            fetchUser()?.let { user ->
                if (user.isSomethingPedometerConnected == expectDeviceConnected) {
                    return
                }
            }
            delay(WORKAROUND_DELAY)
        } while (true)
    }

    private suspend fun fetchUser(): User? {
        return try {
            userProfileRepository.getUser(alwaysFetch = true)
        } catch (err: Exception) {
            // Rethrown so cancelling the caller stops the polling loop instead of being logged and
            // retried.
            if (err is CancellationException)
                throw err
            Timber.e(err)
            null
        }
    }

    private fun onDeviceConnected() {
        isDeviceConnectedEvent.tryEmit(true)
    }

    private fun onDeviceDisconnected() {
        isDeviceConnectedEvent.tryEmit(false)
    }

    override suspend fun syncDevice() {
        val user = userProfileRepository.getUser()
        when {
            // Checked before the generic flag, so a Google Fit user is synced by the worker and
            // never by the server call.
            user.isGoogleFitConnected -> {
                // Suspends until the worker's result future completes.
                SynchronizationWorker.start(context).result.await()
            }

            !user.isSomethingPedometerConnected -> return
            else -> {
                apiV3Service.syncDevice()
            }
        }
    }
}
