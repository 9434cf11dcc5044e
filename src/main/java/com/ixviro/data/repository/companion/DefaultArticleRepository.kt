/*
 * Loads companion articles, one by id or the whole list, and converts each response payload to
 * domain models with ArticleCompanionModelMapper. Nothing is cached.
 */
package com.ixviro.data.repository.companion

import com.ixviro.data.network.model.companion.mapper.ArticleCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.domain.model.companion.Article
import com.ixviro.domain.model.companion.ArticleList
import com.ixviro.domain.repository.companion.ArticleRepository

class DefaultArticleRepository(
    private val companionApi: CompanionApi,
    private val articleCompanionModelMapper: ArticleCompanionModelMapper
) : ArticleRepository {
    override suspend fun getArticle(id: String): Article {
        val response = companionApi.getArticle(id)

        // A response without data throws NullPointerException here, and the caller receives it.
        val dto = response.data!!

        return articleCompanionModelMapper.toDomain(dto)
    }

    override suspend fun getAllArticles(): ArticleList {
        val response = companionApi.getArticles()

        val dto = response.data!!

        return articleCompanionModelMapper.toDomain(dto)
    }
}
