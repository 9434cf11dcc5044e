/*
 * Collects the free text and the checked improvement areas from the negative rating dialog. On
 * send, it reports them to analytics together with user and version details. The dialog's
 * listeners update two fields, and sendFeedback reads both only when it runs.
 */
package com.ixviro.presentation.feature.dialog.rate.negative

import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.model.User
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic

class NegativeFeedbackRateViewModel(
    private val analytic: Analytic,
    private val userInteractor: UserInteractor,
    private val appVersion: String,
    private val osVersion: Int,
    appRateInteractor: AppRateInteractor
) : BaseViewModel() {

    private var textFeedback: String = ""
    /**
     * A set, so checking the same area twice keeps one entry, and unchecking an area that is not
     * in it does nothing.
     */
    private val selectedImprovements = mutableSetOf<Improvement>()

    /**
     * Runs at construction, so saveNotShowForever is called even if the user closes the dialog
     * without sending.
     */
    init {
        appRateInteractor.saveNotShowForever()
    }

    fun onSendClicked() {
        doWork {
            sendFeedback(userInteractor.getUser())
        }
    }

    private fun sendFeedback(user: User) {
        // Improvements are reported in the order they were first checked, since mutableSetOf keeps
        // insertion order. Text and selections are read at this moment, not at click time.
        analytic.sendActionSendFeedback(
            email = user.email,
            feedBack = textFeedback,
            appVersion = appVersion,
            androidVersion = osVersion.toString(),
            userId = user.id,
            improvements = selectedImprovements.map(Improvement::analyticsName)
        )
    }

    fun onImprovementChecked(improvement: Improvement, checked: Boolean) {
        if (checked) {
            selectedImprovements += improvement
        } else {
            selectedImprovements -= improvement
        }
    }

    fun onTextChanged(text: String) {
        textFeedback = text
    }
}
