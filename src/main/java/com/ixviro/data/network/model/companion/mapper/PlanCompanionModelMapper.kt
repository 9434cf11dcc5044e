/*
 * Converts a plan response into a Plan whose answers each carry their related strategies. Null
 * list elements are dropped, and null lists become empty ones. Missing strings become empty, and a
 * missing contentFree flag becomes false. The plan overload calls the answer overload, which calls
 * the strategy overload.
 */
package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.PlanDto
import com.ixviro.domain.model.companion.Plan

class PlanCompanionModelMapper {

    fun toDomain(dto: PlanDto): Plan {
        return Plan(
            answers = dto.answers?.mapNotNull { it?.let { item -> toDomain(item) } }.orEmpty()
        )
    }

    /**
     * For example, relatedStrategies of [s1, null] yields one strategy.
     */
    fun toDomain(dto: PlanDto.AnswersItem): Plan.Answer {
        return Plan.Answer(
            id = dto.id.orEmpty(),
            text = dto.text.orEmpty(),
            relatedStrategies = dto.relatedStrategies?.mapNotNull { it?.let { item -> toDomain(item) } }.orEmpty()
        )
    }

    fun toDomain(dto: PlanDto.RelatedStrategiesItem): Plan.RelatedStrategy {
        return Plan.RelatedStrategy(
            id = dto.id.orEmpty(),
            title = dto.title.orEmpty(),
            contentFree = dto.contentFree ?: false
        )
    }
}
