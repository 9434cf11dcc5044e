/*
 * Backs the other-settings screen. A collector started at construction copies each emitted user
 * into user and rebuilds goals through the mapper. Toggle and button handlers log analytics events
 * and launch repository writes. Nothing here updates user after a write; only that collector does.
 * Account deletion fires accountDeleted after the repository call returns.
 */
package com.ixviro.presentation.feature.settings.other

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.User
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.settings.SettingsDvoMapper
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsOtherViewModel(
    private val userProfileRepository: UserProfileRepository,
    val analytic: Analytic,
    private val settingsDvoMapper: SettingsDvoMapper
) : BaseViewModel() {

    /**
     * postValue lets the collector update this from any thread.
     */
    val user: MutableLiveData<User> = MutableLiveData()
    /**
     * Starts empty until the first user is emitted.
     */
    val goals: MutableStateFlow<List<SettingsOtherGoalDvo>> = MutableStateFlow(emptyList())
    /**
     * A single-shot event, so observers react to a deletion once rather than on every
     * resubscription.
     */
    val accountDeleted: SingleLiveEvent<Unit?> = SingleLiveEvent()

    init {
        doWork {
            // collect suspends while the flow stays open, so each later emission refreshes both
            // user and goals.
            userProfileRepository.observeUser().collect {
                user.postValue(it)
                setGoals(it)
            }
        }
    }

    /**
     * Unlike the email toggles, this one logs no analytics event.
     */
    fun onAllowCommentsValueChanged(isChecked: Boolean) {
        doWork {
            userProfileRepository.changeSettingAllowComments(isChecked)
        }
    }

    fun onAdministratorEmailsValueChanged(isChecked: Boolean) {
        analytic.logEvent(
            "ACTION_SUBSCRIBE_PROGRAM_ADMIN",
            hashMapOf("is_allowed " to isChecked.toString())
        )
        doWork {
            userProfileRepository.changeSettingAdministratorEmails(isChecked)
        }
    }

    fun onStatsEmailsValueChanged(isChecked: Boolean) {
        analytic.logEvent(
            "ACTION_SUBSCRIBE_WEEKLY_STATS",
            hashMapOf("is_allowed " to isChecked.toString())
        )
        doWork { userProfileRepository.changeSettingStatsEmails(isChecked) }
    }

    fun onMilestoneEmailsValueChanged(isChecked: Boolean) {
        analytic.logEvent(
            "ACTION_SUBSCRIBE_MILESTONE",
            hashMapOf("is_allowed " to isChecked.toString())
        )
        doWork { userProfileRepository.changeSettingMilestoneEmails(isChecked) }
    }

    /**
     * Logs the event before the write, so it is recorded even if the unsubscribe fails.
     */
    fun onUnsubscribeAllClicked() {
        analytic.logEvent("ACTION_UNSUBSCRIBE_ALL")
        doWork { userProfileRepository.unsubscribeFromAllEmails() }
    }

    fun onDeleteAccountClicked() {
        logAnalyticEvent("ACTION_DELETE_ACCOUNT")
        doWorkInMainThread(true) {
            userProfileRepository.deleteAccount()
            // Reached only after deleteAccount returns; if it throws, no event fires.
            accountDeleted.call()
        }
    }

    fun logAnalyticEvent(event: String) {
        analytic.logEvent(event)
    }

    internal fun setGoals(user: User) {
        // Assigning replaces the whole list, and StateFlow does not emit when the new list equals
        // the current one.
        goals.value = settingsDvoMapper.toFragmentSettingsOtherGoalDvo(user)
    }
}
