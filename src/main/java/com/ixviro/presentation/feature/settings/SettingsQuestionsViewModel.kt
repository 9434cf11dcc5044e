/*
 * Builds a questions page URL from the session token when the view model is created and emits it
 * once through openQuestionsWebViewUrl. The token is fetched and mapped on the io scheduler and
 * delivered on the ui scheduler. If fetching fails, no URL is emitted.
 */
package com.ixviro.presentation.feature.settings

import com.ixviro.domain.repository.SessionRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import com.ixviro.presentation.utils.rx.schedulers.Schedulers

class SettingsQuestionsViewModel(
    schedulers: Schedulers,
    sessionRepository: SessionRepository
) : BaseViewModel() {

    val openQuestionsWebViewUrl = SingleLiveEvent<String>()

    /**
     * The schedulers and repository are plain constructor parameters used only in this block, so
     * the URL is produced once per instance.
     */
    init {
        addToComposite(
            sessionRepository.getToken()
                .map {
                    "https://api.stepapp.example/mobile/questions.php?token=$it"
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // A single event, so the web view opens once per emission.
                    openQuestionsWebViewUrl.value = it
                }, {
                    // Do nothing
                })
        )
    }
}
