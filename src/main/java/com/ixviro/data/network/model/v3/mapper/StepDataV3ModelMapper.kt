/*
 * Copies a StepDataDto's created date, activities and steps into a domain StepData without
 * changing them.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.StepDataDto
import com.ixviro.domain.model.StepData

class StepDataV3ModelMapper {

    fun StepDataDto.toDomain(): StepData = StepData(
        created = created,
        activities = activities,
        steps = steps
    )
}
