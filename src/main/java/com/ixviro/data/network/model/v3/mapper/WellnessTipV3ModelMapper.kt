/*
 * Turns a WellnessTipDto into a WellnessTip, filling a missing id with 0, a missing tip or title
 * with an empty string, and a missing category with MetricType.Steps.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.WellnessTipDto
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.WellnessTip

class WellnessTipV3ModelMapper {
    fun toDomain(dto: WellnessTipDto) = WellnessTip(
        id = dto.id ?: 0,
        tip = dto.tip.orEmpty(),
        source = dto.source,
        sourceLink = dto.sourceLink,
        metricType = dto.category?.let { MetricType.fromValue(it) } ?: MetricType.Steps,
        title = dto.title.orEmpty()
    )
}
