/*
 * Builds MetricRanges with one range per wellness metric. A null DTO or a null entry still
 * produces a range, through the nullable-receiver extension toMetricRange.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.MetricRangeDto
import com.ixviro.data.network.model.v3.dto.MetricRangesDto
import com.ixviro.domain.model.MetricRange
import com.ixviro.domain.model.MetricRanges

class MetricRangesV3ModelMapper {

    fun toMetricRanges(dto: MetricRangesDto?): MetricRanges = MetricRanges(
        weight = dto?.weight.toMetricRange(),
        heart = dto?.heart.toMetricRange(),
        water = dto?.water.toMetricRange(),
        mindfulness = dto?.mindfulness.toMetricRange(),
        nutrition = dto?.nutrition.toMetricRange(),
        mood = dto?.mood.toMetricRange(),
        sleep = dto?.sleep.toMetricRange()
    )

    /**
     * Missing bounds leave that side open: a null min becomes 0 and a null max becomes
     * Int.MAX_VALUE. For example, only max 10 gives 0..10, and a null DTO gives 0..Int.MAX_VALUE.
     */
    fun MetricRangeDto?.toMetricRange(): MetricRange = MetricRange(
        min = this?.min ?: 0,
        max = this?.max ?: Int.MAX_VALUE,
    )
}
