/*
 * Turns a domain Comment into a NewsCommentDvo for the viewing user.
 */
package com.ixviro.presentation.feature.comments

import com.ixviro.domain.model.Comment

class NewsCommentDvoMapper {

    fun toDvo(userId: Long, comment: Comment): NewsCommentDvo {
        // canDelete needs the viewer to be the author and userId not -1, so an authorId of -1
        // never grants deletion.
        return NewsCommentDvo(
            id = comment.id,
            dateTime = comment.dateTime,
            authorId = comment.authorId,
            userName = comment.userName,
            avatarUrl = comment.avatarUrl,
            text = comment.text,
            canDelete = comment.authorId == userId && userId != -1L
        )
    }

}
