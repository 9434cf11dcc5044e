/*
 * Holds step totals and checks them against the daily goal. Weekly totals need seven times the
 * goal, e.g. 70000 steps for a goal of 10000.
 */
package com.ixviro.domain.model

data class WeekStats(
    val stepGoal: Long,
    val sevenDayAverageSteps: Long,
    val thisWeekSteps: Long,
    val lastWeekSteps: Long,
    val totalStepsToday: Long
) {
    fun isCurrentDayGoalAchieved() = totalStepsToday >= stepGoal

    fun isLastWeekGoalAchieved() = lastWeekSteps >= stepGoal * 7

    /**
     * Strictly greater: an average equal to the goal fails.
     */
    fun isSevenDayAverageAchieved() = sevenDayAverageSteps > stepGoal

    fun isThisWeekGoalAchieved() = thisWeekSteps >= stepGoal * 7
}
