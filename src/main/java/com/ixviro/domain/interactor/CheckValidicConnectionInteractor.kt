/*
 * Probes the Validic link by registering the device again. Any failure other than cancellation is
 * logged, the device is disconnected, and the result is false.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.DeviceType
import com.ixviro.domain.repository.PedometerRepository
import timber.log.Timber
import java.util.concurrent.CancellationException

class CheckValidicConnectionInteractor(
    private val pedometerRepository: PedometerRepository
) {
    // Registration failure means the connection is gone, so the device is disconnected.
    suspend fun checkValidicConnection(): Boolean =
        try {
            pedometerRepository.registerDevice(DeviceType.VALIDIC)
            true
        } catch (e: Exception) {
            (e as? CancellationException)?.let { throw e }
            Timber.e(e)
            false
        }.takeIf { it } ?: run {
            try {
                pedometerRepository.disconnectDevice()
            } catch (e: Exception) {
                (e as? CancellationException)?.let { throw e }
                Timber.e(e)
            }
            // A failed disconnect is only logged, and the answer stays false.
            false
        }
}
