/*
 * Drives the sign-in form. onLoginClicked validates the fields, then runs authInteractor.signIn
 * inside doWork and reports the outcome through one-shot events: error for blank fields,
 * logInError with the handled message, logInSuccessful on success. Analytics events are logged on
 * open and after each attempt.
 */
package com.ixviro.presentation.feature.auth.`in`

import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.auth.SignInUxError
import com.ixviro.presentation.utils.InternetConnectionManager
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Формы авторизации
 */
class SignInViewModel(
  val internetConnectionManager: InternetConnectionManager,
  private val authInteractor: AuthInteractor
) : BaseViewModel() {

  val logInSuccessful = SingleLiveEvent<Unit?>()
  val logInError = SingleLiveEvent<String>()
  val error = SingleLiveEvent<SignInUxError?>()

  init {
    // getOrNull returns null when Koin has not been started, so the analytics call is skipped
    // instead of failing.
    GlobalContext.getOrNull()?.scopeRegistry?.rootScope?.let {
      it.get<Analytic>()?.logEvent("OPEN_SIGN_IN")
    }
  }

  fun onLoginClicked(email: String, password: String) {
    if (!checkValid(email, password)) return
    doWork(
      true,
      onError = {
        GlobalContext.getOrNull()?.scopeRegistry?.rootScope?.let {
          it.get<Analytic>()?.logEvent("ACTION_LOGIN", hashMapOf("is_successful" to "false"))
        }

        logInError.setSafeValue(
          errorHandler.getError(it)?.message
        )
      }
    ) {
      // If signIn throws, the success analytics, log and event below are skipped and onError
      // reports the failure instead.
      authInteractor.signIn(
        email = email,
        password = password
      )
      GlobalContext.getOrNull()?.scopeRegistry?.rootScope?.let {
        it.get<Analytic>()?.logEvent("ACTION_LOGIN", hashMapOf("is_successful" to "true"))
      }
      Timber.i("Successful log in")
      // Switches to the main dispatcher before firing the success event.
      withContext(Dispatchers.Main) {
        logInSuccessful.call()
      }
    }
  }

  private fun checkValid(username: String, password: String): Boolean {
    // Reset first, so an earlier error cannot fail valid input. Blank username and password give
    // EmptyUserNameField, since the second check overwrites the first.
    error.value = null
    when {
      password.isBlank() -> error.value = SignInUxError.EmptyPasswordField
    }
    when {
      username.isBlank() -> error.value = SignInUxError.EmptyUserNameField
    }
    return error.value == null
  }

}
