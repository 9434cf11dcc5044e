/*
 * Maps a team search result from its team-prefixed JSON keys through Gson and gives a one-line
 * form of the team name.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

data class FindTeam (
    @SerializedName("team_id") val id: Long,
    @SerializedName("team_name") val name: String,
    @SerializedName("team_slug") val slug: String,
    @SerializedName("team_public") val isPublic: Boolean,
    @SerializedName("team_invite_only") val isInviteOnly: Boolean,
    @SerializedName("team_num_members") val numMembers: Int,
    @SerializedName("team_max_members") val maxMembers: Int,
    @SerializedName("group_logo") val groupLogo: String?,
    @SerializedName("joinable") val isJoinable: Boolean
){
    val formattedName: String
        get() = name.replace("\n", " ").trim()
}
