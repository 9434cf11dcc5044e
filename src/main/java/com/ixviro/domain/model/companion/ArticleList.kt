/*
 * Wraps summary items that carry preview text instead of Article's full body and related lists.
 */
package com.ixviro.domain.model.companion

data class ArticleList(
    val articles: List<ArticleListItem>
) {
    data class ArticleListItem(
        val id: String,
        val image: String,
        val title: String,
        val tag: String,
        val previewText: String,
        val duration: String
    )
}
