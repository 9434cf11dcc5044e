/*
 * Supplies the guide repository to Koin by building DefaultGuideRepository from the companion API
 * and the guide mapper resolved from the calling scope.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.companion.mapper.GuideCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.repository.companion.DefaultGuideRepository
import com.ixviro.domain.repository.companion.GuideRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GuideRepositoryDefinition: Scope.(ParametersHolder) -> GuideRepository = {
    DefaultGuideRepository(get<CompanionApi>(), get<GuideCompanionModelMapper>())
}
