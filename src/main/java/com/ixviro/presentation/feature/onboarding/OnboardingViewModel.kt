/*
 * Drives the onboarding pager by keeping its OnboardingState in a StateFlow that is fed from the
 * observed user, and by running button actions as interactor and repository calls inside doWork.
 * On creation it reads the onboarding-shown flag, or sets it if it was not set. If onboarding is
 * re-entered before Done, it resumes at page index 2. Done clears the flag and makes the main
 * screen the new navigation root. One-shot results go out through SingleLiveEvent fields: the
 * Validic URL to open, and page scrolls such as the jump to page 3 after Fitbit registration.
 */
package com.ixviro.presentation.feature.onboarding

import com.ixviro.R
import com.ixviro.domain.interactor.CheckValidicConnectionInteractor
import com.ixviro.domain.interactor.RegisterFitbitDeviceInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.device.manage.delegate.ManageDeviceDelegate
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import java.io.File

class OnboardingViewModel(
    private val userInteractor: UserInteractor,
    private val registerFitbitDeviceInteractor: RegisterFitbitDeviceInteractor,
    private val checkValidicConnectionInteractor: CheckValidicConnectionInteractor,
    private val pedometerRepository: PedometerRepository,
    private val userProfileRepository: UserProfileRepository
) : BaseViewModel() {

    /**
     * One entry per onboarding page; four entries give page indices 0 to 3, the range used by
     * initialPage and scrollToPage.
     */
    val state = MutableStateFlow(
        OnboardingState(
            listOf("1", "2", "3", "4")
        )
    )

    /**
     * Carries the Validic connect URL from the pedometer repository for the screen to open.
     */
    val openValidicConnectionUrlEvent = SingleLiveEvent<String>()
    /**
     * Asks the screen to move the pager, and only scrollToPage posts to it.
     */
    val scrollToPageEvent = SingleLiveEvent<ScrollToPageEvent>()

    init {
        // This is true only when an earlier onboarding set the flag and never reached
        // onDoneClicked, so a resumed onboarding starts at page index 2 instead of 0.
        if (userProfileRepository.isOnboardingShowedNow()) {
            state.update { it.copy(initialPage = 2) }
        } else {
            userProfileRepository.setOnboardingShowedNow(true)
        }
        // Collects user updates while this work runs. Each emission copies the logo, logo text,
        // avatar and Google Fit flag into state, and reads the onboarding statuses again.
        doWork {
            userInteractor.observeUser()
                .onEach { user ->
                    state.update {
                        it.copy(
                            logoUrl = user.logo,
                            about = user.logoText,
                            avatar = user.avatar,
                            onboardingStatuses = userInteractor.onboardingStatus(),
                            isGoogleFitConnected = user.isGoogleFitConnected
                        )
                    }
                }.collect()
        }
    }

    fun addAvatar(file: File) {
        doWork(true) {
            userInteractor.addAvatar(file)
        }
    }

    fun onDoneClicked() {
        // Cleared before navigating, so the next onboarding starts at page 0.
        userProfileRepository.setOnboardingShowedNow(false)
        navigate(NavigationCommand.NewRoot(Screen(R.id.action_global_to_mainFragment), true))
    }

    fun turnOffGoogleFit() {
        doWork(true) {
            userInteractor.disconnectDevice()
        }
    }

    fun finishFitbitOAuth(authCode: String) {
        doWork(true) {
            registerFitbitDeviceInteractor.registerDevice(authCode)
            // This is reached only if registerDevice returns without throwing. It then moves the
            // pager smoothly to page index 3.
            scrollToPage(3, true)
        }
    }

    fun connectViaValidic() {
        doWork(true) {
            // The event fires only after the URL call returns, so a failed fetch posts nothing.
            openValidicConnectionUrlEvent.postValue(pedometerRepository.getValidicConnectUrl())
        }
    }

    fun checkValidicConnection() {
        doWork(true) {
            checkValidicConnectionInteractor.checkValidicConnection()
        }
    }

    /**
     * The delegate arrives with each call, and no field keeps it.
     */
    fun connectGoogleFit(manageDeviceDelegate: ManageDeviceDelegate) {
        doWork {
            manageDeviceDelegate.connectGoogleFit()
        }
    }

    private fun scrollToPage(pageIndex: Int, smooth: Boolean) {
        scrollToPageEvent.postValue(ScrollToPageEvent(pageIndex, smooth))
    }
}
