/*
 * Supplies the strategy repository to Koin by building DefaultStrategyRepository from the
 * companion API and the strategy mapper, both resolved from the calling scope; lookup parameters
 * are ignored.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.companion.mapper.StrategyCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.repository.companion.DefaultStrategyRepository
import com.ixviro.domain.repository.companion.StrategyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val StrategyRepositoryDefinition: Scope.(ParametersHolder) -> StrategyRepository = {
    DefaultStrategyRepository(
        get<CompanionApi>(),
        get<StrategyCompanionModelMapper>()
    )
}
