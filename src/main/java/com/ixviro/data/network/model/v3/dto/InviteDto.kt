/*
 * Gson maps an invite JSON object onto InviteDto, nesting the sender as Originator and the related
 * challenge as a CompetitionDto. Every property is nullable with a null default, so a key missing
 * from the payload leaves its property null instead of failing the parse.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

data class InviteDto(
    @SerializedName("date") val date: String? = null,
    @SerializedName("inviteId") val inviteId: Long? = null,
    @SerializedName("viewed") val viewed: Boolean? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("accepted") val accepted: Boolean? = null,
    @SerializedName("recipientId") val recipientId: Long? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("denied") val denied: Boolean? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("recipientUsername") val recipientUsername: String? = null,
    @SerializedName("challenge") val challenge: CompetitionDto? = null,
    @SerializedName("originator") val originator: Originator? = null
) {
    /**
     * Describes who sent the invite. Like the outer class, each field stays null when its key is
     * absent.
     */
    data class Originator(
        @SerializedName("name") val name: String? = null,
        @SerializedName("id") val id: Long? = null,
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("username") val username: String? = null
    )
}
