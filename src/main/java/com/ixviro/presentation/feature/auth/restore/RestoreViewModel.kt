/*
 * Keeps the email for a restore request and runs the request through authInteractor inside the
 * base class's doWork. The fragment calls onEmailChanged while typing and onRestoreClicked on
 * submit. Each outcome is logged under TAG and reported as a Message or an error text.
 */
package com.ixviro.presentation.feature.auth.restore

import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.model.Message
import com.ixviro.domain.model.UserRestore
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import timber.log.Timber

class RestoreViewModel(
    private val authInteractor: AuthInteractor
) : BaseViewModel() {

    companion object {
        const val TAG = "RestoreAccount"
    }

    val restoreAccountSuccessful = SingleLiveEvent<Message>()
    val restoreAccountError = SingleLiveEvent<String>()

    /**
     * One instance is changed in place, so restore sends the latest typed email, which may be
     * empty.
     */
    val userRestore: UserRestore = UserRestore()

    fun onEmailChanged(email: String) {
        userRestore.email = email
    }

    fun onRestoreClicked() {
        // The success event is set only after restore returns; on failure the exception's message
        // goes to the error event.
        doWork(
            withProgress = true,
            onError = {
                Timber.e(it, "Failed $TAG")
                restoreAccountError.setSafeValue(it.message)
            },
            block = {
                restoreAccountSuccessful.setSafeValue(authInteractor.restore(userRestore))
                Timber.i("Successful $TAG")
            }
        )
    }
}
