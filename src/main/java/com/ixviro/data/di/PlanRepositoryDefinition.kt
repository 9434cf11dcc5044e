/*
 * Supplies the plan repository to Koin by building DefaultPlanRepository from the companion API
 * and the plan mapper, both resolved from the calling scope.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.companion.mapper.PlanCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.repository.companion.DefaultPlanRepository
import com.ixviro.domain.repository.companion.PlanRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PlanRepositoryDefinition: Scope.(ParametersHolder) -> PlanRepository = {
    DefaultPlanRepository(
        get<CompanionApi>(),
        get<PlanCompanionModelMapper>()
    )
}
