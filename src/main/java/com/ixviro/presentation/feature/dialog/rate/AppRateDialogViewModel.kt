/*
 * Passes the dialog's later-button click to the rate interactor, which saves it.
 */
package com.ixviro.presentation.feature.dialog.rate

import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.presentation.base.BaseViewModel

class AppRateDialogViewModel (
    private val appRateInteractor: AppRateInteractor,
): BaseViewModel() {

    fun onLaterClicked() {
        appRateInteractor.saveAppRateLaterClicked()
    }
}
