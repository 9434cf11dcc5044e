/*
 * Supplies the article repository to Koin by building DefaultArticleRepository from the companion
 * API and the article mapper, both resolved from the calling scope; lookup parameters are ignored.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.companion.mapper.ArticleCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.repository.companion.DefaultArticleRepository
import com.ixviro.domain.repository.companion.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ArticleRepositoryDefinition: Scope.(ParametersHolder) -> ArticleRepository = {
    DefaultArticleRepository(
        get<CompanionApi>(),
        get<ArticleCompanionModelMapper>()
    )
}
