/*
 * Backs a settings screen that shows the current user, pushes email and comment preference toggles
 * to UserProfileRepository, unsubscribes from all emails and deletes the account. Every request
 * runs on the io scheduler, delivers on the ui scheduler and is added to the base class's
 * composite. Most results and failures are dropped, so a toggle stays where the user left it even
 * if saving failed. The administrator, stats and milestone toggles log an analytics event first.
 * Unsubscribing and deleting report back through a user reload and a one-shot accountDeleted
 * event.
 */
package com.ixviro.presentation.feature.settings

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.response.User
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import com.ixviro.presentation.utils.rx.schedulers.Schedulers

class SettingsOtherViewModel(
    private val schedulers: Schedulers,
    private val userProfileRepository: UserProfileRepository,
    val analytic: Analytic
) : BaseViewModel() {

    val user = MutableLiveData<User>()

    val accountDeleted = SingleLiveEvent<Unit>()

    /**
     * The user is not loaded at construction, so the screen must call this to fill user.
     */
    fun updateUser() {
        addToComposite(
            userProfileRepository.getMyUser()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    user.value = it
                }, {
                    // Do nothing
                })
        )
    }

    /**
     * Unlike the other toggles, this one logs no analytics event.
     */
    fun onAllowCommentsValueChanged(isChecked: Boolean) {
        addToComposite(
            userProfileRepository.changeSettingAllowComments(isChecked)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Do nothing
                }, {})
        )

    }

    fun onAdministratorEmailsValueChanged(isChecked: Boolean) {
        // The flag is logged as the text "true" or "false" before the request starts, so the event
        // is recorded even when saving fails.
        analytic.logEvent("ACTION_SUBSCRIBE_PROGRAM_ADMIN", hashMapOf("is_allowed " to isChecked.toString()))
        addToComposite(
            userProfileRepository.changeSettingAdministratorEmails(isChecked)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Do nothing
                }, {
                    // Do nothing
                })
        )


    }

    fun onStatsEmailsValueChanged(isChecked: Boolean) {
        // Logged before the request, independent of whether the change is saved.
        analytic.logEvent("ACTION_SUBSCRIBE_WEEKLY_STATS", hashMapOf("is_allowed " to isChecked.toString()))
        addToComposite(
            userProfileRepository.changeSettingStatsEmails(isChecked)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Do nothing
                }, {
                    // Do nothing
                })
        )
    }

    fun onMilestoneEmailsValueChanged(isChecked: Boolean) {
        // Logged before the request, independent of whether the change is saved.
        analytic.logEvent("ACTION_SUBSCRIBE_MILESTONE", hashMapOf("is_allowed " to isChecked.toString()))
        addToComposite(
            userProfileRepository.changeSettingMilestoneEmails(isChecked)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Do nothing
                }, {
                    // Do nothing
                })
        )
    }

    fun onUnsubscribeAllClicked() {
        analytic.logEvent("ACTION_UNSUBSCRIBE_ALL")
        addToComposite(
            userProfileRepository.unsubscribeFromAllEmails()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // The user is reloaded after success so every toggle reflects the server
                    // state.
                    updateUser()
                }, {
                    // Do nothing
                })
        )
    }

    /**
     * The analytics event below is logged right after subscribing, so it is recorded before
     * deletion finishes and also when it fails.
     */
    fun onDeleteAccountClicked() {
        //region User actions
        //Clicked delete account button
        addToComposite(
            userProfileRepository.deleteAccount()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Fired only on success, as a single event, so any follow-up on deletion runs
                    // once.
                    accountDeleted.call()
                }, {
                    // Do nothing
                })
        )

        //endregion

        logAnalyticEvent("ACTION_DELETE_ACCOUNT")
    }

    /**
     * Public so the view can log events through the same analytic instance.
     */
    fun logAnalyticEvent(event: String) {
        analytic.logEvent(event)
    }
}
