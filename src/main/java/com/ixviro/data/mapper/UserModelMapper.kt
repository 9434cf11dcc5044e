package com.ixviro.data.mapper

import com.ixviro.data.network.model.OnboardingStatusResponse
import com.ixviro.data.network.model.StatsCumulativeResponse
import com.ixviro.domain.model.OnboardingStatus
import com.ixviro.domain.model.StatsCumulative

/**
 * toStatsCumulative maps allTime, the one period that StatsCumulative holds: a missing allTime
 * throws NullPointerException instead of defaulting. Missing onboarding text becomes empty, while
 * link stays nullable.
 */
class UserModelMapper {

    /**
     * Maps the [from] input to [OnboardingStatus].
     * @param from the input data to be mapped.
     * @return the mapped [OnboardingStatus] result.
     */
    fun toOnboardingStatus(from: OnboardingStatusResponse): OnboardingStatus =
        OnboardingStatus(
            from.title.orEmpty(),
            from.description.orEmpty(),
            from.icon.orEmpty(),
            from.link
        )

    /**
     * Maps the [from] server response to [StatsCumulative] domain model.
     * @param from the server response to be mapped.
     * @return the mapped [StatsCumulative] result.
     */
    fun toStatsCumulative(from: StatsCumulativeResponse): StatsCumulative =
        StatsCumulative(
            toStats(from.allTime!!)
        )

    /**
     * Each total passes through its text form, so 1234 becomes 1234.0, and null or unparsable
     * values become 0.0.
     */
    fun toStats(from: StatsCumulativeResponse.Stats): StatsCumulative.Stats =
        StatsCumulative.Stats(
            from.totalSteps.toString().toDoubleOrNull() ?: 0.0,
            from.totalActivities.toString().toDoubleOrNull() ?: 0.0,
            from.totalAverage.toString().toDoubleOrNull() ?: 0.0,
            from.totalEntries.toString().toDoubleOrNull() ?: 0.0,
            from.totalDistance.toString().toDoubleOrNull() ?: 0.0
        )
}
