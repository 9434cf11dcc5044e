/*
 * Drives a screen that edits one goal of the user, chosen by the launcher's metric type. Init
 * loads the user into user and posts the stored goal as text to currentStepGoal. Each edit goes
 * through onValueChanged, which flags validity and keeps the raw value, and setStepGoal then
 * re-checks that value and saves it through the interactor. Validation reads user for the weight
 * unit, and sleep values are shown in hour form but saved in minutes.
 */
package com.ixviro.presentation.feature.settings.setStep

import androidx.lifecycle.MutableLiveData

import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.User
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.hourAndMinuteToTotalMinute
import com.ixviro.presentation.utils.extensions.totalMinuteToHour
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsSetStepGoalViewModel(
    private val launcher: SettingsSetStepLauncher,
    private val analytic: Analytic,
    private val userInteractor: UserInteractor,
) : BaseViewModel() {
    /**
     * Text of the stored goal, or null for metrics that have no goal to show here.
     */
    val currentStepGoal = MutableLiveData<String>()

    private val newStepGoal = MutableLiveData<Float>()
    val user = MutableStateFlow<User?>(null)

    val isValidValue = MutableLiveData<Boolean>()
    val stepGoalUpdated = SingleLiveEvent<Unit?>()
    val error = SingleLiveEvent<String>()

    init {
        doWork {
            val currentUser = userInteractor.getUser()
            // Validation reads this for the unit system; until it is set, weight is checked
            // against the non-metric range.
            user.value = currentUser
            currentStepGoal.postValue(getValue(currentUser))
        }
        analytic.logEvent("OPEN_STEP_GOAL")
    }

    fun onValueChanged(newValue: Float) {
        isValidValue.value = isValidValue(newValue)
        newStepGoal.value = newValue
    }

    fun setStepGoal() {
        analytic.logEvent("ACTION_ADD_STEP_GOAL")
        // Does nothing if no value has been entered yet or the last value fails the range check.
        newStepGoal.value?.takeIf { isValidValue(it) }?.let { value ->
            doWork(true, onError = { error.value = it.message }) {
                userInteractor.setGoal(
                    getFormattedGoal(value),
                    launcher.metricType
                )
                // The update event fires only after setGoal returns without throwing; a failure is
                // sent to error instead.
                withContext(Dispatchers.Main) {
                    stepGoalUpdated.call()
                }
            }
        }
    }

    private fun isValidValue(value: Float): Boolean {
        val isMetricSystem = user.value?.metricSystem ?: false
        // Ranges are inclusive; e.g. a weight of 200 passes for a non-metric user (80..400) but
        // not for a metric one (36..182).
        val range = when (launcher.metricType) {
            MetricType.Weight -> {
                if (isMetricSystem) 36f..182f
                else 80f..400f
            }
            MetricType.Heart -> 45f..130f
            MetricType.Steps -> 1f..50000f
            MetricType.Water -> 6f..15f
            // Bounds are 360 and 540 minutes passed through the same conversion getValue uses for
            // display.
            MetricType.Sleep -> 360f.totalMinuteToHour()..540f.totalMinuteToHour()
            MetricType.Nutrition -> 5f..10f
            MetricType.Mindfulness -> 1f..12f
            MetricType.Mood -> 0f..5f
            MetricType.Exercise -> 1f..99999f
        }
        return value in range
    }

    private fun getValue(user: User): String? {
        return when (launcher.metricType) {
            MetricType.Sleep -> {
                user.sleepGoal?.toFloat()?.let {
                    it.totalMinuteToHour().toString()
                }
            }
            MetricType.Steps -> user.stepGoal.toString()
            MetricType.Weight -> user.weightGoal?.toString()
            MetricType.Mindfulness -> user.mindfulnessGoal?.toString()
            MetricType.Water -> user.waterGoal?.toString()
            MetricType.Nutrition -> user.nutritionGoal?.toString()
            MetricType.Heart -> user.heartGoal?.toString()
            // These metrics have no stored goal to show, so currentStepGoal receives null.
            MetricType.Exercise,
            MetricType.Mood -> null
        }
    }

    /**
     * Turns the entered value back into the stored unit: sleep goes from hour form to total
     * minutes, and the other metrics pass through unchanged.
     */
    private fun getFormattedGoal(goal: Float): Float {
        return when (launcher.metricType) {
            MetricType.Sleep -> {
                goal.hourAndMinuteToTotalMinute(0f)
            }
            else -> goal
        }
    }
}
