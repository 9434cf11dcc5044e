/*
 * Supplies the daily-content repository to Koin by building DefaultDailyContentRepository from the
 * companion API and its matching mapper, both resolved from the calling scope; lookup parameters
 * are ignored.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.companion.mapper.DailyContentCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.repository.companion.DefaultDailyContentRepository
import com.ixviro.domain.repository.companion.DailyContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DailyContentRepositoryDefinition: Scope.(ParametersHolder) -> DailyContentRepository = {
    DefaultDailyContentRepository(
        get<CompanionApi>(),
        get<DailyContentCompanionModelMapper>()
    )
}
