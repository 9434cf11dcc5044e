/*
 * Backs the settings screen. On creation it starts collecting the user profile into the user
 * LiveData. Its public methods run repository or interactor calls through doWork, send navigation
 * commands, or log analytics. photoIsLoading brackets the avatar upload, and questionCount holds
 * the text for the unanswered-question count.
 */
package com.ixviro.presentation.feature.settings

import androidx.lifecycle.MutableLiveData
import com.ixviro.R
import com.ixviro.domain.interactor.QuestionsInteractor
import com.ixviro.domain.model.User
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.analitycs.Analytic
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val logoutRepository: LogoutRepository,
    private val analytic: Analytic,
    private val questionsInteractor: QuestionsInteractor
) : BaseViewModel() {

    val user = MutableLiveData<User>()
    val photoIsLoading = MutableLiveData(false)
    val questionCount = MutableStateFlow("")

    /**
     * Writes an empty string when the interactor returns null or the count is 0 or less, so a zero
     * count is never shown. For example, all = 3 gives "3".
     */
    fun getQuestionCount() {
        doWork(block = {
            questionCount.value = (questionsInteractor.getNotAnsweredQuestions()?.all ?: 0).let {
                if (it > 0) it.toString() else ""
            }
        })
    }

    fun onLogOutClicked() {
        doWork(withProgress = true, block = {
            logoutRepository.logOut()
        })
        logAnalyticEvent(event = "ACTION_LOGOUT")
    }

    fun onAddManageDeviceClicked() {
        analytic.logEvent("OPEN_SYNC_DEVICES", hashMapOf("screen" to "settings"))
        navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentManageDevice), globalController = true))
    }

    fun addAvatar(image: File) {
        // The limit is 10 × 1048576 bytes (10 MiB). A larger file shows an alert and returns
        // before photoIsLoading is set or the repository is called.
        if (image.length() > 1048576L * 10) {
            showAlert(VmRes.StrRes(R.string.max_photo_size_exceeded))
            return
        }
        // This is set synchronously here, while both outcomes inside doWork reset it with
        // postValue. The error path also forwards the throwable to onError.
        photoIsLoading.value = true
        doWork(
            block = {
                userProfileRepository.addAvatar(file = image)
                photoIsLoading.postValue(false)
            },
            onError = {
                photoIsLoading.postValue(false)
                onError(it)
            }
        )
    }

    fun logAnalyticEvent(event: String) = analytic.logEvent(event)

    fun openOrganization() {
        navigate(
            NavigationCommand.NavigateTo(
                Screen(R.id.organizationFragment),
                globalController = true
            )
        )
    }

    init {
        doWork(
            block = {
                userProfileRepository.observeUser()
                    .collect {
                        user.postValue(it)
                    }
            }
        )
    }
}
