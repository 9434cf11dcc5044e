/*
 * Builds the settings screen's goal rows from a User, one SettingsOtherGoalDvo per MetricType,
 * then drops rows based on the metric and the user's wellness setting. Each row's value is a VmRes
 * text, so strings are resolved later from resources. A null goal does not drop its row; it
 * becomes an empty plain string instead.
 */
package com.ixviro.presentation.feature.settings

import com.ixviro.R
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.User
import com.ixviro.presentation.feature.settings.other.SettingsOtherGoalDvo
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.plus
import com.ixviro.presentation.utils.toVmResStr
import com.ixviro.presentation.utils.extensions.formatThousand
import com.ixviro.presentation.utils.extensions.totalMinuteToHour

class SettingsDvoMapper {
    /**
     * The result keeps the order of the listOf entries. After filtering, Steps is always present,
     * so the returned list is never empty.
     */
    fun toFragmentSettingsOtherGoalDvo(user: User): List<SettingsOtherGoalDvo> {
        return listOf(
            SettingsOtherGoalDvo(
                MetricType.Steps,
                user.stepGoal.formatThousand().toVmResStr(),
                isGoalEnforced = user.isGoalEnforced,
                VmRes.StrRes(
                    if (user.isGoalEnforced) {
                        // When the goal is enforced, only the description switches to the
                        // administrator text. The step value is still the user's stepGoal,
                        // formatted by formatThousand.
                        R.string.goal_set_by_your_administrator
                    } else {
                        R.string.step_goal_description
                    }
                )
            ),
            SettingsOtherGoalDvo(
                MetricType.Exercise,
                "10 ".toVmResStr() + VmRes.StrRes(R.string.minutes_short)
            ),
            SettingsOtherGoalDvo(
                MetricType.Heart,
                user.heartGoal?.let { VmRes.StrRes(R.string.value_beats, it.toLong()) } ?: VmRes.Str("")
            ),
            SettingsOtherGoalDvo(
                MetricType.Mindfulness,
                (user.mindfulnessGoal?.toString() ?: "").toVmResStr()
            ),
            SettingsOtherGoalDvo(
                MetricType.Mood,
                "123".toVmResStr()
            ),
            SettingsOtherGoalDvo(
                MetricType.Nutrition,
                (user.nutritionGoal?.toString() ?: "").toVmResStr()
            ),
            SettingsOtherGoalDvo(
                MetricType.Sleep,
                user.sleepGoal?.let {
                    // The sleep goal is converted to Float and passed through totalMinuteToHour
                    // before it fills the hours format argument.
                    VmRes.StrRes(R.string.hrs_args, it.toFloat().totalMinuteToHour())
                } ?: VmRes.Str("")
            ),
            SettingsOtherGoalDvo(
                MetricType.Water,
                user.waterGoal?.let { VmRes.StrRes(R.string.cups_args, it.toLong()) } ?: VmRes.Str("")
            ),
            SettingsOtherGoalDvo(
                MetricType.Weight,
                user.weightGoal?.let {
                    VmRes.StrRes(
                        R.string.value_weight,
                        it.toLong(),
                        if (user.metricSystem) {
                            // The unit is itself a StrRes nested as a format argument. It is
                            // chosen by metricSystem: kg when true, lb otherwise. The weight
                            // number is truncated to Long.
                            VmRes.StrRes(R.string.weight_kg)
                        } else {
                            VmRes.StrRes(R.string.weight_lb)
                        }
                    )
                } ?: VmRes.Str("")
            )
        ).filter { dvo ->
            // Steps is always shown; exercise, mood and heart never; the rest only with wellness metrics on
            when (dvo.metricType) {
                MetricType.Steps -> true
                MetricType.Mood, MetricType.Heart, MetricType.Exercise -> false
                else -> user.wellnessMetricsOn
            }
        }
    }
}
