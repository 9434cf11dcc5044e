/*
 * Runs one sign-in attempt when created and tells the screen how it went through a status string.
 * The result is already signed in, newly signed in with the launcher key, or failed. Each outcome
 * sets the status and stores where to go next, but nothing navigates until the user presses OK or
 * back. The OK button is shown only while progress is off.
 */
package com.ixviro.presentation.feature.auth.link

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
import org.koin.core.context.GlobalContext
import timber.log.Timber

class AuthLinkViewModel(
    private val launcher: AuthLinkLauncher,
    private val authInteractor: AuthInteractor,
) : BaseViewModel() {

    /**
     * This stays null until the work finishes, and exit() does nothing while it is null.
     */
    private var exitNavigationCommand: NavigationCommand? = null

    /**
     * This is derived from the base progress flag, so the button appears as soon as the work
     * stops.
     */
    val isOkButtonShowing: LiveData<Boolean> = showProgress.map { !it }
    val status = MutableLiveData<VmRes.StrRes>(VmRes.StrRes(R.string.auth_link_logging_in))

    init {
        // The work runs in init, so it runs once per view model. It is not repeated when the
        // fragment is recreated.
        doWork(
            true,
            onError = {
                Timber.e(it)
                status.postValue(VmRes.StrRes(R.string.auth_link_log_in_failed))
                exitNavigationCommand = NavigationCommand.Back()
            },
            block = {
                if (authInteractor.isSignedIn()) {
                    status.postValue(VmRes.StrRes(R.string.auth_link_already_logged_in))
                    exitNavigationCommand = NavigationCommand.Back()
                } else {
                    authInteractor.signInWithKey(launcher.key, null)
                    // If Koin is not started, getOrNull gives null and no event is logged.
                    val analytic: Analytic? = GlobalContext.getOrNull()?.get<Analytic>()
                    analytic?.logEvent("ACTION_LOGIN", hashMapOf("is_successful" to "true"))
                    status.postValue(VmRes.StrRes(R.string.auth_link_log_in_success))
                    // After a successful sign-in, the user is sent to the main screen, which
                    // replaces this one.
                    exitNavigationCommand = NavigationCommand.Replace(
                        Screen(R.id.action_global_to_mainFragment),
                        true,
                    )
                }
            }
        )
    }

    private fun exit() {
        val navigationCommand = exitNavigationCommand ?: return
        navigate(navigationCommand)
    }

    fun back() {
        // Comparing with false means a null progress value also blocks leaving.
        if (showProgress.value == false) {
            exit()
        }
    }

    fun onOkButtonClick() {
        // This does no progress check of its own, but it still does nothing before a command is
        // stored.
        exit()
    }
}
