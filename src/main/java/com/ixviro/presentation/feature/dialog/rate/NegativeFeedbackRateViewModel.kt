/*
 * Keeps the latest feedback text. On send, it loads the current user once and reports the text
 * through analytics, together with the user's email and id and the app and OS versions.
 */
package com.ixviro.presentation.feature.dialog.rate

import com.ixviro.domain.model.response.User
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic

class NegativeFeedbackRateViewModel(
    private val analytic: Analytic,
    private val userProfileRepository: UserProfileRepository,
    private val schedulers: Schedulers,
    private val appVersion: String,
    private val osVersion: Int,
) : BaseViewModel() {

    private var textFeedback: String = ""

    /**
     * Only the first emitted user is used, and if loading fails, no feedback is sent.
     */
    fun onSendClicked() {
        userProfileRepository.getMyUser()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .firstOrError()
            .subscribe(
                { user ->
                    sendFeedback(user)
                },
                {
                    // Errors while loading the user are ignored
                }
        )
    }

    fun onTextChanged(text: String) {
        textFeedback = text
    }

    /**
     * Reads textFeedback only once the user arrives, so whatever text was set last is what gets
     * sent.
     */
    private fun sendFeedback(user: User) {
        analytic.sendActionSendFeedback(
            user.email, textFeedback, appVersion, osVersion.toString(), user.id
        )
    }
}
