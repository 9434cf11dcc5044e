/*
 * Holds a sign-up form's state. On creation it loads the registration fields from the interactor
 * into user through doWork, and fires initialiseFail if that load fails. The on...Changed handlers
 * write each text input into that same user object, and onRegisterClicked submits it, firing
 * signUpSuccess on the main dispatcher once signUp returns.
 */
package com.ixviro.presentation.feature.auth.up

import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.model.UserSignUp
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUpViewModel(private val authInteractor: AuthInteractor) : BaseViewModel() {

    var user: UserSignUp = UserSignUp()
    var initialiseFail: SingleLiveEvent<Any> = SingleLiveEvent()
    val signUpSuccess = SingleLiveEvent<Unit>()
    val signUpFail = SingleLiveEvent<String>()

    init {
        super.initialise()

        doWork(true, onError = {initialiseFail.call()}) {
            user.set(authInteractor.getRegistrationFields())
        }
    }

    fun onRegisterClicked() {

        doWork(true){
            // Sends whatever the field handlers have written into user by now, so any input not
            // yet reported through them is left out.
            authInteractor.signUp(user)
            withContext(Dispatchers.Main){
                signUpSuccess.call()
            }
        }
    }

    fun onFirstNameChanged(name: String){
        user.firstName = name
    }

    fun onLastNameChanged(name: String){
        user.lastName = name
    }

    fun onEmailChanged(email: String){
        user.email = email
    }

    fun onUserNameChanged(name: String){
        user.name = name
    }

    fun onPasswordChanged(password: String){
        user.password = password
    }

}
