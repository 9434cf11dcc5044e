package com.ixviro.data.network.model.v3.request

import com.google.gson.annotations.SerializedName

/**
 * Adds one or more members to a challenge
 */
data class AddMembersToChallengeRequest(
    @SerializedName("memberIds") val memberIds: List<Long>
)
