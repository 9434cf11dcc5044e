/*
 * Supplies TeamsRepositoryImpl to Koin with the v3 API service, the team mapper and the user
 * profile repository, each resolved from the calling scope in constructor-argument order.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.v3.mapper.TeamV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.repository.TeamsRepositoryImpl
import com.ixviro.domain.repository.TeamsRepository
import com.ixviro.domain.repository.UserProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TeamsRepositoryDefinition: Scope.(ParametersHolder) -> TeamsRepository = {
    TeamsRepositoryImpl(
        get<ApiV3Service>(),
        get<TeamV3ModelMapper>(),
        get<UserProfileRepository>()
    )
}
