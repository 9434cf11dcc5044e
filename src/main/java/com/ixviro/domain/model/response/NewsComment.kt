/*
 * Holds one comment on a journal entry, mapped by Gson. The date stays a raw Long rather than a
 * Date. canDelete has no SerializedName, so Gson matches it to the JSON key canDelete.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

data class NewsComment(
    @SerializedName("id")           val id: Long,
    @SerializedName("date")         val dateTime: Long,
    @SerializedName("journal_id")   val journalId: Long,
    @SerializedName("owner_id")     val ownerId: Long,
    @SerializedName("commenter_id") val commenterId: Long,
    @SerializedName("username")     val userName: String,
    @SerializedName("avatar_url")   val avatarUrl: String,
    @SerializedName("content")      val text: String,
        val canDelete: Boolean
)
