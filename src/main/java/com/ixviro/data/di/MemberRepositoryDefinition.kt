/*
 * Builds MemberRepositoryImpl for Koin from the v3 API service, the user profile repository, a
 * member-journals resolver and the member and journal v3 mappers, all resolved from the calling
 * scope.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.v3.mapper.JournalV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.MemberV3ModelMapper
import com.ixviro.data.network.resolver.MemberJournalsResolver
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.repository.MemberRepositoryImpl
import com.ixviro.domain.repository.MemberRepository
import com.ixviro.domain.repository.UserProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so their order must track the constructor; the two mappers differ in
 * type, which keeps them from being swapped silently.
 */
val MemberRepositoryDefinition: Scope.(ParametersHolder) -> MemberRepository = {
    MemberRepositoryImpl(
        get<ApiV3Service>(),
        get<UserProfileRepository>(),
        get<MemberJournalsResolver>(),
        get<MemberV3ModelMapper>(),
        get<JournalV3ModelMapper>()
    )
}
