/*
 * Describes one goal row on the other-settings screen and picks a title string for it, with
 * specific titles for two metrics.
 */
package com.ixviro.presentation.feature.settings.other

import com.ixviro.R
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.utils.VmRes

class SettingsOtherGoalDvo(
    val metricType: MetricType,
    val value: VmRes<CharSequence>,
    val isGoalEnforced: Boolean = false,
    val description: VmRes<CharSequence>? = null
) {
    /**
     * Steps and Mindfulness get their own title strings, and every other metric uses its own
     * nameRes.
     */
    fun getTitleRes(): Int {
        return when (metricType) {
            MetricType.Steps -> R.string.daily_step_goal
            MetricType.Mindfulness -> R.string.mindfulness_sessions
            else -> metricType.nameRes
        }
    }
}
