/*
 * Loads one article by its id from the article repository and returns whatever that repository
 * returns or throws.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.Article
import com.ixviro.domain.repository.companion.ArticleRepository

class GetArticleInteractor(
    private val articleRepository: ArticleRepository,
) {
    suspend operator fun invoke(articleId: String): Article {
        return articleRepository.getArticle(articleId)
    }
}
