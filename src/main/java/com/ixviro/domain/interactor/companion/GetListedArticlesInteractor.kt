/*
 * Returns the full article list by forwarding a no-argument call to the article repository, adding
 * nothing on top.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.ArticleList
import com.ixviro.domain.repository.companion.ArticleRepository

class GetListedArticlesInteractor(
    private val articleRepository: ArticleRepository,
) {
    suspend operator fun invoke(): ArticleList = articleRepository.getAllArticles()
}
