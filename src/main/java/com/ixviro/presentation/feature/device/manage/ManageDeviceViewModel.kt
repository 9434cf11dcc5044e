/*
 * Backs a device-management screen: it keeps a UI state built from the user profile and starts
 * device actions such as disconnecting, finishing Fitbit OAuth, linking through Validic, syncing,
 * and connecting Health Connect or Google Fit. Every action runs inside doWork from BaseViewModel.
 * User observation starts at construction, so the state follows each user mapped through
 * dvoMapper. The Validic link URL goes out through a separate event, not through uiState.
 */
package com.ixviro.presentation.feature.device.manage

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.interactor.CheckValidicConnectionInteractor
import com.ixviro.domain.interactor.RegisterFitbitDeviceInteractor
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.device.manage.delegate.ManageDeviceDelegate
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent

class ManageDeviceViewModel(
    private val dvoMapper: ManageDeviceDvoMapper,
    private val userProfileRepository: UserProfileRepository,
    private val pedometerRepository: PedometerRepository,
    private val registerFitbitDeviceInteractor: RegisterFitbitDeviceInteractor,
    private val checkValidicConnectionInteractor: CheckValidicConnectionInteractor,
    private val analytic: Analytic,
) : BaseViewModel() {

    /**
     * Written with postValue from the collector, so reading value right after a post may still
     * return the previous state.
     */
    val uiState = MutableLiveData<ManageDeviceUiState>()
    val openValidicConnectionUrlEvent = SingleLiveEvent<String>()

    init {
        fetchUser()
    }

    private fun fetchUser() {
        doWork {
            // Each emitted user replaces the whole UI state.
            userProfileRepository.observeUser().withProgress().collect { user ->
                uiState.postValue(dvoMapper.toUiState(user))
            }
        }
    }

    fun disconnectDevice() {
        doWork(withProgress = true, onError = {
            val connectedDevice = (uiState.value as? ManageDeviceUiState.Connected)?.connectedDevice ?: ""
            analytic.logDeviceError(isConnection = false, it, connectedDevice)
            onError(it)
        }) {
            pedometerRepository.disconnectDevice()
        }
    }

    fun finishFitbitOAuth(authCode: String) {
        doWork(withProgress = true) {
            registerFitbitDeviceInteractor.registerDevice(authCode)
        }
    }

    fun connectViaValidic() {
        doWork(withProgress = true) {
            // The URL is posted only after it has been fetched.
            openValidicConnectionUrlEvent.postValue(pedometerRepository.getValidicConnectUrl())
        }
    }

    fun checkValidicConnection() {
        doWork(withProgress = true) {
            checkValidicConnectionInteractor.checkValidicConnection()
        }
    }

    fun syncDevice() {
        doWork(withProgress = true) {
            pedometerRepository.syncDevice()
        }
    }

    fun connectHealthConnect(manageDeviceDelegate: ManageDeviceDelegate) {
        doWork(withProgress = true) {
            manageDeviceDelegate.connectHealthConnectAllPermissions()
        }
    }

    fun connectGoogleFit(manageDeviceDelegate: ManageDeviceDelegate) {
        doWork(withProgress = true) {
            manageDeviceDelegate.connectGoogleFit()
        }
    }
}
