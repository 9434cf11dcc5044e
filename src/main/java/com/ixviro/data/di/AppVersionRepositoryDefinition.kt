/*
 * Supplies AppVersionRepositoryImpl to Koin with the v3 API service, the version-status mapper and
 * a SharedPreferences instance, each resolved from the calling scope in constructor-argument
 * order.
 */
package com.ixviro.data.di

import android.content.SharedPreferences
import com.ixviro.data.network.model.v3.mapper.AppVersionStatusV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.repository.AppVersionRepositoryImpl
import com.ixviro.domain.repository.AppVersionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppVersionRepositoryDefinition: Scope.(ParametersHolder) -> AppVersionRepository = {
    AppVersionRepositoryImpl(
        get<ApiV3Service>(),
        get<AppVersionStatusV3ModelMapper>(),
        get<SharedPreferences>()
    )
}
