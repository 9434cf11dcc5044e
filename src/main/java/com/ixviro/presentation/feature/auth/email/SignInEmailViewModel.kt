/*
 * Runs the sign-in screen from one state LiveData, which four derived LiveData map into the status
 * text, button label, hint and keyboard type. A key sent to an email moves the state to the key
 * step, and the next button press signs in with that key. On success it logs the login and
 * navigates with a Replace command to the main screen.
 */
package com.ixviro.presentation.feature.auth.email

import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent

/**
 * Sign-in in two steps: the member enters an email and gets a key sent to it, then enters that key.
 */
class SignInEmailViewModel(
    private val authInteractor: AuthInteractor,
    private val analytic: Analytic,
) : BaseViewModel() {

    /**
     * Each LiveData below maps this state, so one post updates the whole screen.
     */
    private val state = MutableLiveData(SignInEmailState())

    val status: LiveData<VmRes<CharSequence>> = state.map {
        if (it.isEnteringEmail) {
            VmRes.StrRes(R.string.sign_in_email_enter_email)
        } else {
            // orEmpty() keeps a missing email from being passed to the format string as null.
            VmRes.StrRes(R.string.sign_in_email_key_sent, it.email.orEmpty())
        }
    }

    val actionButtonText: LiveData<VmRes<CharSequence>> = state.map {
        VmRes.StrRes(if (it.isEnteringEmail) R.string.sign_in_email_send_key else R.string.sign_in_email_sign_in)
    }

    val hint: LiveData<VmRes<CharSequence>> = state.map {
        VmRes.StrRes(if (it.isEnteringEmail) R.string.sign_in_email_hint_email else R.string.sign_in_email_hint_key)
    }

    val inputType: LiveData<Int> = state.map {
        if (it.isEnteringEmail) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Empties the field once the key is sent, so the member types the key into a blank field.
     */
    val clearValueEvent = SingleLiveEvent<Unit>()

    fun onActionButtonClick(value: String) {
        // A null email means no key has been sent yet, so the typed value is the email; otherwise
        // it is the key.
        val email = state.value?.email
        if (email == null) sendKey(value) else signIn(value, email)
    }

    private fun sendKey(email: String) {
        doWork(withProgress = true) {
            // If this throws, both posts below are skipped and the screen stays on the email step.
            authInteractor.sendKeyToEmail(email)
            // postValue because the block runs off the main thread.
            state.postValue(SignInEmailState(email))
            clearValueEvent.postValue(Unit)
        }
    }

    private fun signIn(key: String, email: String) {
        // A failed sign-in is logged as unsuccessful, then handed to the base error handling.
        doWork(
            withProgress = true,
            onError = {
                analytic.logEvent("ACTION_LOGIN", hashMapOf("is_successful" to "false"))
                onError(it)
            }
        ) {
            authInteractor.signInWithKey(key, email)
            // Success is logged only after signInWithKey returns without throwing.
            analytic.logEvent("ACTION_LOGIN", hashMapOf("is_successful" to "true"))
            navigate(
                NavigationCommand.Replace(
                    Screen(R.id.action_global_to_mainFragment),
                    true,
                )
            )
        }
    }
}
