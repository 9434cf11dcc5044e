/*
 * On creation, waits for the A/B testing data to load and only then posts whether the user is
 * signed in, as a one-shot event for the splash screen to react to.
 */
package com.ixviro.presentation.feature.splash

import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.repository.ABTestingRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.extensions.setPost
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import kotlinx.coroutines.rx2.await

class SplashViewModel(
    private val authInteractor: AuthInteractor,
    private val abTestingRepository: ABTestingRepository
) : BaseViewModel() {
    val isAuthorized = SingleLiveEvent<Boolean>()

    private fun checkAuthenticated() {
        doWork {
            // await suspends until the Rx source completes and throws if it errors, so a failed
            // load skips posting the sign-in result.
            abTestingRepository.loadInitial().await()
            isAuthorized.setPost(authInteractor.isSignedIn())
        }
    }

    init {
        checkAuthenticated()
    }
}
