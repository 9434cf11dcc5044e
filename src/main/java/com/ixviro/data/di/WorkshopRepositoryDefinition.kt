/*
 * Supplies the workshop repository to Koin by building DefaultWorkshopRepository from the
 * companion API and the workshop mapper, both resolved from the calling scope; lookup parameters
 * are ignored.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.companion.mapper.WorkshopCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.repository.companion.DefaultWorkshopRepository
import com.ixviro.domain.repository.companion.WorkshopRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WorkshopRepositoryDefinition: Scope.(ParametersHolder) -> WorkshopRepository = {
    DefaultWorkshopRepository(
        get<CompanionApi>(),
        get<WorkshopCompanionModelMapper>()
    )
}
