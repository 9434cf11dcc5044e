package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * One leaderboard row of a challenge: the member and their steps in it. Every field is nullable
 * with a null default.
 */
data class CompetitionUserDataDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("steps") val steps: Int? = null,
)
