/*
 * Loads the signed-in user's current step goal when the view model is created and publishes it
 * through currentStepGoal. It stores each value the user types and flags whether that value is
 * valid. setStepGoal saves the stored value through the repository and reports the result as a
 * one-shot event or an error message. onValueChanged must run first, because setStepGoal returns
 * without saving when no valid value is stored. Each subscription is handed to addToComposite.
 */
package com.ixviro.presentation.feature.settings

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import com.ixviro.presentation.utils.rx.schedulers.Schedulers

class SettingsSetStepGoalViewModel(
    private val schedulers: Schedulers,
    private val userProfileRepository: UserProfileRepository,
    private val analytic: Analytic
) : BaseViewModel() {

    val currentStepGoal = MutableLiveData<Long>()
    private val newStepGoal = MutableLiveData<Long>()
    val isValidValue = MutableLiveData<Boolean>()

    val stepGoalUpdated = SingleLiveEvent<Unit>()
    val error = SingleLiveEvent<String>()

    init {
        userProfileRepository.getMyUser()
            .map { it.stepGoal }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                currentStepGoal.value = it
            }, {})
            .let { addToComposite(it) }

        analytic.logEvent("OPEN_STEP_GOAL")
    }

    fun onValueChanged(newValue: Long) {
        // The range is inclusive: 1 and 99999 are valid, while 0 and 100000 are not. The value is
        // stored even when it is invalid.
        isValidValue.value = newValue in 1..99999
        newStepGoal.value = newValue
    }

    fun setStepGoal() {
        analytic.logEvent("ACTION_ADD_STEP_GOAL")
        // The range is checked again, so a missing or out-of-range value ends the call before any
        // request is made. The analytics event above is still logged in that case.
        val newValue = newStepGoal.value
            ?.takeIf { it in 1..99999 }
            ?: return

        userProfileRepository.changeSettingsStepGoal(newValue)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { stepGoalUpdated.call() },
                {
                    // This is the throwable's message, which can be null.
                    error.value = it.message
                }
            ).let { addToComposite(it) }
    }

    companion object{
        private const val MAX_VALUE = 99999
        private const val MIN_VALUE= 1
    }

}
