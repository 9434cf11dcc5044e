package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * A friend of the member. Every field is nullable with a null default, so a missing key stays
 * null.
 */
data class FriendMemberDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
)
