/*
 * Supplies the topic repository to Koin by building DefaultTopicRepository from the companion API
 * and the topic mapper, both resolved from the calling scope.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.companion.mapper.TopicCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.repository.companion.DefaultTopicRepository
import com.ixviro.domain.repository.companion.TopicRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TopicRepositoryDefinition: Scope.(ParametersHolder) -> TopicRepository = {
    DefaultTopicRepository(
        get<CompanionApi>(),
        get<TopicCompanionModelMapper>()
    )
}
