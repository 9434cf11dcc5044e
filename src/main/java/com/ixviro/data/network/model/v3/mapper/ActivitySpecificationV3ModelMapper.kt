/*
 * Converts an activity specification DTO into the domain ActivitySpecification, passing id and
 * conversion rate through orDef(0) and widening the id to Long.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.ActivitySpecificationDto
import com.ixviro.domain.model.ActivitySpecification
import com.ixviro.presentation.utils.extensions.orDef

class ActivitySpecificationV3ModelMapper {
    fun toDomain(dto: ActivitySpecificationDto): ActivitySpecification {
        return ActivitySpecification(
            activityId = dto.id.orDef(0).toLong(),
            equivalentSteps = dto.conversionRate.orDef(0),
            per = dto.conversionMetric,
            name = dto.name,
        )
    }
}
