/*
 * Assembles weekly step statistics together with the user's step goal. get fetches the profile
 * concurrently, queries step records once across the previous and current Sunday-to-Saturday
 * weeks, then derives each figure by filtering those records through calculateSum.
 */
package com.ixviro.domain.interactor.week_stats

import com.ixviro.domain.model.StepData
import com.ixviro.domain.model.WeekStats
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.utils.toLocalDate
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

class MyWeekStatsInteractor constructor(
        private val userProfileRepository: UserProfileRepository
) {
    suspend fun get() = coroutineScope {
        // Runs alongside the step query and is awaited only after that query returns.
        val demographicDataAsync = async { userProfileRepository.getUser() }

        val today = LocalDate.now()
        // Week boundaries follow the US convention (weeks start on Sunday)
        val weekField = WeekFields.of(Locale.US).dayOfWeek()
        val previousWeekRange = today
            .minusWeeks(1)
            .run { with(weekField, 1)..with(weekField, 7) }
        val currentWeekRange = today
            .run { with(weekField, 1)..with(weekField, 7) }

        // Spans both weeks and starts 7 to 13 days back, so the rolling window of today plus the
        // six days before it always falls inside.
        val dailyActivityMetrics = userProfileRepository.getStepData(previousWeekRange.start, currentWeekRange.endInclusive)
        val last7days = today.minusDays(6)..today
        val demographicData = demographicDataAsync.await()
        with(demographicData) {
            // The rolling sum is divided by a fixed 7, even when some days have no records.
            WeekStats(
                    stepGoal,
                    calculateSum(dailyActivityMetrics) { it in last7days } / 7,
                    calculateSum(dailyActivityMetrics) { it in currentWeekRange },
                    calculateSum(dailyActivityMetrics) { it in previousWeekRange },
                    calculateSum(dailyActivityMetrics) { it == today }
            )
        }
    }

    /**
     * Records are matched by their creation date, and no matches sums to zero.
     */
    private fun calculateSum(dailyActivity: List<StepData>, selector: (LocalDate) -> Boolean) =
            dailyActivity.asSequence()
                    .filter { selector(it.created.toLocalDate()) }
                    .sumOf { it.totalActivity }
}
