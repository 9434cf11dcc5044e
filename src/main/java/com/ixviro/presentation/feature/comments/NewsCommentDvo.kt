/*
 * Holds one comment as the list shows it, with deletability worked out in advance.
 */
package com.ixviro.presentation.feature.comments

data class NewsCommentDvo(
    val id: Long,
    val dateTime: Long,
    val authorId: Long,
    val userName: String,
    val avatarUrl: String,
    val text: String,
    val canDelete: Boolean
)
