/*
 * Gson reads the JSON field "comment_id" of an added comment into commentId.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

data class AddedNewsCommentId(
    @SerializedName("comment_id")
    val commentId: Long
)
