package com.ixviro.presentation.feature.companion.article.browse

import com.ixviro.domain.model.companion.ArticleList

/**
 * Items for the article browse list.
 */
sealed class ArticleItem {
    /**
     * Article card item.
     */
    data class Article(val item: ArticleList.ArticleListItem) : ArticleItem()

    /**
     * Back button item.
     */
    object BackButton : ArticleItem()
}
