/*
 * Holds one user's entry in a competition as parsed by Gson.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CompetitionUserData(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("friend") val isFriend: Boolean,
    @SerializedName("username") val username: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("score") val score: Int,
    @SerializedName("total_entries") val totalEntries: Int,
    @SerializedName("finish_time") val finishTime: Date,
    @SerializedName("rank") val rank: Int
) : Comparable<CompetitionUserData> {

    /**
     * Orders by score alone, ascending, so a plain sort puts the lowest score first. Two users
     * with equal scores compare as 0 even when their rank or finishTime differ, while data class
     * equals would call them different.
     */
    override fun compareTo(other: CompetitionUserData): Int = score.compareTo(other.score)
}
