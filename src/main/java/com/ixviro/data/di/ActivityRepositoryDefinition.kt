/*
 * Builds the ActivityRepository implementation for Koin from six collaborators resolved in the
 * calling scope: the v3 API service, two v3 mappers, the journal and exercise repositories, and a
 * CoroutineScope.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.v3.mapper.MetricRangesV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.MoodValuesV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.repository.ActivityRepositoryImpl
import com.ixviro.domain.repository.ActivityRepository
import com.ixviro.domain.repository.ExerciseRepository
import com.ixviro.domain.repository.JournalRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is ignored, so values passed at lookup have no effect, and any
 * `get` whose type has no definition makes resolution fail.
 */
val ActivityRepositoryDefinition: Scope.(ParametersHolder) -> ActivityRepository = {
    ActivityRepositoryImpl(
        get<ApiV3Service>(),
        get<MoodValuesV3ModelMapper>(),
        get<MetricRangesV3ModelMapper>(),
        get<JournalRepository>(),
        get<ExerciseRepository>(),
        get<CoroutineScope>()
    )
}
