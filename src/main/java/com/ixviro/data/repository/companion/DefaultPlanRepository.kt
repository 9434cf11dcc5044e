/*
 * Loads the plan from CompanionApi through planCache and maps its data into a domain Plan. Calling
 * invalidate clears that cache.
 */
package com.ixviro.data.repository.companion

import com.ixviro.data.network.model.companion.mapper.PlanCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.utils.SimpleCache
import com.ixviro.domain.model.companion.Plan
import com.ixviro.domain.repository.companion.PlanRepository

class DefaultPlanRepository(
    private val companionApi: CompanionApi,
    private val planCompanionModelMapper: PlanCompanionModelMapper
) : PlanRepository {

    private val planCache = SimpleCache<Plan>()

    override suspend fun getPlan(): Plan {
        return planCache.get {
            val plan = companionApi.getPlan()
            // A null data body throws here, so no value is handed back to the cache.
            planCompanionModelMapper.toDomain(plan.data!!)
        }
    }

    override suspend fun invalidate() {
        planCache.clear()
    }

}
