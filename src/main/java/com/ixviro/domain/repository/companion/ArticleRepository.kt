/*
 * Declares suspend reads of companion articles: the full ArticleList, or one Article by string id.
 */
package com.ixviro.domain.repository.companion

import com.ixviro.domain.model.companion.Article
import com.ixviro.domain.model.companion.ArticleList

interface ArticleRepository {
    suspend fun getAllArticles(): ArticleList
    suspend fun getArticle(id: String): Article
}
