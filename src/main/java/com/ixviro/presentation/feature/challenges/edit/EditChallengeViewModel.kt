/*
 * Backs the challenge edit screen: on creation it loads the challenge for the launcher id and the
 * current user, each in its own doWork call that ignores errors. The results are published as
 * state flows, along with editable copies of the duration, start date and allow flag. The UI reads
 * those flows and writes changes back through the setter methods. Update and delete go through the
 * interactor, then navigate to the main screen on its Challenges tab.
 */
package com.ixviro.presentation.feature.challenges.edit

import com.ixviro.R
import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.domain.model.User
import com.ixviro.domain.model.competition.CompetitionFullData
import com.ixviro.domain.repository.CompetitionsRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.daysBetweenTwoDate
import com.ixviro.presentation.utils.toStringDate
import com.ixviro.presentation.utils.toVmResStr
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow

class EditChallengeViewModel(
    private val launcher: EditChallengeLauncher,
    private val competitionsRepository: CompetitionsRepository,
    private val userProfileRepository: UserProfileRepository,
    private val schedulers: Schedulers,
    private val competitionsInteractor: CompetitionsInteractor
) : BaseViewModel() {

    val challenge = MutableStateFlow<CompetitionFullData?>(null)
    val user = MutableStateFlow<User?>(null)
    /**
     * Duration in days as text, shown as "14" until a loaded challenge replaces it.
     */
    val duration = MutableStateFlow("14")
    val startDate = MutableStateFlow<Date?>(null)
    val isAllow = MutableStateFlow(false)
    init {
        loadChallenge()

        getMyUser()
    }

    private fun loadChallenge() {
        doWork(onError = {}) {
            val it = competitionsRepository.getCompetition(launcher.challengeId)
            challenge.value = it
            // One is added to the day difference so that the start day and the end day are both
            // counted.
            duration.value = (daysBetweenTwoDate(it.endDate, it.startDate) + 1).toString()
            startDate.value = it.startDate
            isAllow.value = it.allowActivities
        }
    }

    private fun getMyUser() {
        doWork(onError = {}) {
            user.value = userProfileRepository.getUser()
        }
    }

    fun onDeleteChallengeClicked() {
        doWork(true){
            competitionsInteractor.deleteChallenge(launcher.challengeId)
            // The same navigation, with true as the second argument, also runs after a successful
            // update.
            navigate(NavigationCommand.NavigateTo(Screen(R.id.action_global_to_mainFragment,
                MainLauncher(MainTab.Challenges)
            ), true))
        }
    }

    fun onUpdateChallenge(
        name: String,
        description: String,
        startDate: String,
        endDate: String,
        steps: String,
        allow: Boolean
    ) {
        // If the challenge has not loaded, c is null and the update is always sent. Dates are
        // compared as yyyy-MM-dd text in the default time zone, and steps as dailyGoal text, so
        // "05" against a goal of 5 counts as a change.
        val c = challenge.value
        // Only send an update when some field differs from the loaded challenge
        if (c == null ||
            name != c.name ||
            description != c.atStake ||
            startDate != c.startDate.toStringDate("yyyy-MM-dd", TimeZone.getDefault()) ||
            endDate != c.endDate.toStringDate("yyyy-MM-dd", TimeZone.getDefault()) ||
            steps != c.dailyGoal.toString() ||
            allow != c.allowActivities
        ) {
            doWork(true){
                val s = competitionsInteractor.updateChallenge(
                    launcher.challengeId,
                    startDate,
                    endDate,
                    steps,
                    name,
                    description,
                    allow
                )
                showAlert(s.toVmResStr())
                navigate(NavigationCommand.NavigateTo(Screen(R.id.action_global_to_mainFragment, MainLauncher(MainTab.Challenges)), true))
                // The interactor result s is the block's last expression, returned after the alert
                // and navigation.
                s
            }

        }
    }

    /**
     * These setters only change screen state; nothing is saved until onUpdateChallenge is called
     * with the field values.
     */
    fun onDurationSelected(duration: String) {
        this.duration.value = duration
    }

    fun onDateChanged(date: Date) {
        startDate.value = date
    }

    fun onAllowChecked(allow: Boolean) {
        isAllow.value = allow
    }
}
