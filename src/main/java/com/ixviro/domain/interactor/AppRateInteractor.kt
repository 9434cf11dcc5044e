/*
 * Records app-rate events and decides whether the app-rate feature shows. The save methods pass
 * straight to AppRateRepository. The show check combines a remote A/B testing flag with the
 * repository's stored state.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.AppRateShowCondition
import com.ixviro.domain.repository.ABTestingRepository
import com.ixviro.domain.repository.AppRateRepository
import kotlinx.coroutines.rx2.await

class AppRateInteractor(
    private val appRateRepository: AppRateRepository,
    private val abTestingImpl: ABTestingRepository
) {
    fun saveApplicationWasLaunched() {
        appRateRepository.saveApplicationWasLaunched()
    }

    fun saveStepsWasAddedManually() {
        appRateRepository.saveStepsWasAddedManually()
    }

    fun saveAppRateLaterClicked() {
        appRateRepository.saveAppRateLaterClicked()
    }

    fun saveNotShowForever() {
        appRateRepository.saveNotShowForever()
    }

    suspend fun needToShowAppRateFeature(): AppRateShowCondition? {
        // await suspends until the Rx source delivers the remote flag, and any error it emits is
        // thrown here, so the repository is not consulted.
        val showAppRateFeatureRemote = abTestingImpl.isRemoteAllowToShowAppRateDialog().await()
        return appRateRepository.needToShowAppRateFeature(showAppRateFeatureRemote)
    }
}
