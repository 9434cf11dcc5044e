/*
 * Fetches the current plan from the plan repository and returns it unchanged to the caller.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.Plan
import com.ixviro.domain.repository.companion.PlanRepository

class GetPlanInteractor(
    private val planRepository: PlanRepository,
) {
    suspend operator fun invoke(): Plan = planRepository.getPlan()
}
