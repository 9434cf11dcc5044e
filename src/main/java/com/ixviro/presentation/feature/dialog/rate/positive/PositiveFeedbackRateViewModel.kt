/*
 * Turns the dialog's two button clicks into AppRateInteractor saves: later saves a later-click,
 * and review saves never showing again.
 */
package com.ixviro.presentation.feature.dialog.rate.positive

import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.presentation.base.BaseViewModel

class PositiveFeedbackRateViewModel(
	private val appRateInteractor: AppRateInteractor,
) : BaseViewModel() {
	
	fun onLaterClick() {
		appRateInteractor.saveAppRateLaterClicked()
	}
	
	fun onReviewClick() {
		appRateInteractor.saveNotShowForever()
	}
	
}
