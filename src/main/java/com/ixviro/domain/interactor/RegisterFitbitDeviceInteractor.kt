/*
 * Registers a Fitbit device with an auth code. Any failure is logged to analytics and then
 * rethrown, so callers still see the error.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.DeviceType
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.presentation.utils.analitycs.Analytic

class RegisterFitbitDeviceInteractor(
    private val pedometerRepository: PedometerRepository,
    private val analytic: Analytic,
) {
    suspend fun registerDevice(
        authCode: String,
    ) {
        try {
            pedometerRepository.registerDevice(DeviceType.FITBIT, authCode)
        } catch (e: Exception) {
            // The true flag matches the Google Fit registration path.
            analytic.logDeviceError(true, e, "fitbit")
            throw e
        }
    }
}
