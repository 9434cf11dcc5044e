package com.ixviro.data.mapper

import com.ixviro.data.network.model.MoodValuesResponse
import com.ixviro.domain.model.MoodValues

/**
 * Null lists become empty and null entries are dropped, so MoodValues always holds non-null lists
 * in the order given.
 */
class ActivityModelMapper {

    /**
     * Maps the [from] input to [MoodValues].
     * @param from the input data to be mapped.
     * @return the mapped [MoodValues] result.
     */
    fun toMoodValues(from: MoodValuesResponse): MoodValues =
        MoodValues(
            (from.awesome ?: listOf()).filterNotNull(),
            (from.good ?: listOf()).filterNotNull(),
            (from.oKAY ?: listOf()).filterNotNull(),
            (from.sad ?: listOf()).filterNotNull(),
            (from.terrible ?: listOf()).filterNotNull()
        )
}
