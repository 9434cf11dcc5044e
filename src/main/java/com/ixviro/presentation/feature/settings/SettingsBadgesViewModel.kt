/*
 * Builds the badges page URL once, when the view model is created. It reads the session token on
 * the io scheduler, puts the token in the URL's query, and publishes the result on the ui
 * scheduler through a single-use live event. Errors are swallowed, and the subscription is added
 * to the composite.
 */
package com.ixviro.presentation.feature.settings

import com.ixviro.domain.repository.SessionRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import com.ixviro.presentation.utils.rx.schedulers.Schedulers

class SettingsBadgesViewModel(schedulers: Schedulers, sessionRepository: SessionRepository) : BaseViewModel() {
    val openBadgesWebViewUrl = SingleLiveEvent<String>()

    init {
        // If the token source fails, the empty error handler means no URL is ever emitted.
        sessionRepository.getToken()
            .map {
                "https://api.stepapp.example/mobile/badges.php?token=$it"
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                openBadgesWebViewUrl.value = it
            }, {})
            .also { addToComposite(it) }
    }
}
