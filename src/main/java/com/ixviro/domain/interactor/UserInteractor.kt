/*
 * Fronts the user profile and pedometer repositories. Profile, avatar, goal and onboarding calls
 * pass straight through. Connecting Google Fit and disconnecting a device both read the current
 * user first to decide whether to act, and any failure is logged to analytics and then rethrown.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.DeviceType
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.OnboardingStatus
import com.ixviro.domain.model.User
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.utils.analitycs.Analytic
import kotlinx.coroutines.flow.Flow
import java.io.File

class UserInteractor(
    private val userProfileRepository: UserProfileRepository,
    private val pedometerRepository: PedometerRepository,
    private val analytic: Analytic
) {

    suspend fun getUser(alwaysFetch: Boolean = false): User {
        return userProfileRepository.getUser(alwaysFetch)
    }

    suspend fun addAvatar(file: File) {
        userProfileRepository.addAvatar(file)
    }

    fun observeUser(alwaysFetch: Boolean = false): Flow<User> {
        return userProfileRepository.observeUser(alwaysFetch)
    }

    suspend fun onboardingStatus(): List<OnboardingStatus> {
        return userProfileRepository.onboardingStatus()
    }

    suspend fun setGoal(goal: Float, metricType: MetricType) {
        userProfileRepository.setGoal(goal, metricType)
    }

    suspend fun turnGoogleFitOn() {
        val user = getUser()
        // When Google Fit is already connected, the method returns early, so repeated calls send
        // no registration request.
        if (user.isGoogleFitConnected) return
        try {
            pedometerRepository.registerDevice(DeviceType.GOOGLE_FIT)
        } catch (e: Exception) {
            analytic.logDeviceError(true, e, "google fit")
            throw e
        }

    }

    suspend fun disconnectDevice() {
        val user = getUser()
        // When no pedometer is connected, the method returns without calling the repository.
        if (!user.isSomethingPedometerConnected) return

        try {
            pedometerRepository.disconnectDevice()
        } catch (e: Exception) {
            // The false flag marks a disconnect error, in contrast to the true used on the
            // registration paths.
            analytic.logDeviceError(false, e, "google fit")
            throw e
        }
    }
}
