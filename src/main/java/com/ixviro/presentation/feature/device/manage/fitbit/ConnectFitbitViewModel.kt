/*
 * Takes the Fitbit authorization code from the fragment, passes it to the register interactor
 * inside doWork, then navigates back once that call returns.
 */
package com.ixviro.presentation.feature.device.manage.fitbit

import com.ixviro.domain.interactor.RegisterFitbitDeviceInteractor
import com.ixviro.presentation.base.BaseViewModel

class ConnectFitbitViewModel(
    private val registerFitbitDeviceInteractor: RegisterFitbitDeviceInteractor
) : BaseViewModel() {

    fun registerDevice(authCode: String) {

        doWork(true) {
            registerFitbitDeviceInteractor.registerDevice(authCode)

            navigateBack()
        }
    }


}
