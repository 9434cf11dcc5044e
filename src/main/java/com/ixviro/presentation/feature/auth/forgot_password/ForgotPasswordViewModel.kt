/*
 * Checks the email locally, then asks the repository to send a reset email. An HTTP 404 gets its
 * own "not found" alert, and success is reported through `onEmailSent`.
 */
package com.ixviro.presentation.feature.auth.forgot_password

import com.ixviro.R
import com.ixviro.domain.repository.AuthRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.extensions.isEmailValid
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import java.net.HttpURLConnection
import retrofit2.HttpException

class ForgotPasswordViewModel(
    private val authRepository: AuthRepository,
) : BaseViewModel() {

    val onEmailSent = SingleLiveEvent<String>()

    fun send(email: String) {
        // An invalid email stops here, before any repository call.
        if (!email.isEmailValid()) {
            showAlert(VmRes.StrRes(R.string.email_is_invalid))
            return
        }
        doWork(
            withProgress = true,
            onError = {
                when {
                    // Only a 404 `HttpException` gets the dedicated message; every other error
                    // goes to the base `onError`.
                    it is HttpException && it.code() == HttpURLConnection.HTTP_NOT_FOUND ->
                        showAlert(VmRes.StrRes(R.string.forgot_password_email_not_found))
                    else -> onError(it)
                }
            }
        ) {
            authRepository.forgotPassword(email)
            // `postValue` may be called from any thread, and this line runs only if
            // `forgotPassword` returns without throwing.
            onEmailSent.postValue(email)
        }
    }
}
