/*
 * Converts the mood value lists to domain form. A null DTO or a null list becomes an empty list,
 * and null entries are removed.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.MoodValuesDto
import com.ixviro.domain.model.MoodValues

class MoodValuesV3ModelMapper {

    fun toMoodValues(from: MoodValuesDto?): MoodValues = MoodValues(
        awesome = from?.awesome.orEmpty().filterNotNull(),
        good = from?.good.orEmpty().filterNotNull(),
        okay = from?.okay.orEmpty().filterNotNull(),
        sad = from?.sad.orEmpty().filterNotNull(),
        terrible = from?.terrible.orEmpty().filterNotNull()
    )
}
