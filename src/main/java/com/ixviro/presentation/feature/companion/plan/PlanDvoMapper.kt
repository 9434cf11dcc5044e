/*
 * Flattens a plan into one list for a single adapter: a header, then each answer followed directly
 * by its own strategies.
 */
package com.ixviro.presentation.feature.companion.plan

import com.ixviro.domain.model.companion.Plan

class PlanDvoMapper {

    fun toDvoList(plan: Plan): List<PlanDvo> = buildList<PlanDvo> {
        add(PlanHeader)
        plan.answers.forEach { answer ->
            add(AnswerDvo(
                id = answer.id,
                text = answer.text,
            ))
            // The strategy title becomes the item name; an answer with no strategies adds nothing
            // after it.
            answer.relatedStrategies.map { strategy ->
                StrategyDvo(
                    id = strategy.id,
                    name = strategy.title
                )
            }.also { addAll(it) }
        }
    }
}
