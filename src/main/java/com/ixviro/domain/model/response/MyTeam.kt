/*
 * Gson maps a team's JSON, mostly team_-prefixed keys, onto this data class. id has no
 * SerializedName, so it binds to the key "id", and logo is the only nullable field.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

data class MyTeam (
    val id: Long,

    @SerializedName("team_joindate")
    val joinDate: String,

    @SerializedName("team_startdate")
    val startDate: String,

    @SerializedName("team_admin")
    val admin: Long,

    @SerializedName("team_parent_id")
    val parentId: Long,

    @SerializedName("team_name")
    val name: String,

    @SerializedName("team_short_name")
    val shortName: String,

    @SerializedName("team_description")
    val description: String,

    @SerializedName("team_logo")
    val logo: String?,

    @SerializedName("team_discussion")
    val withDiscussion: Boolean,

    @SerializedName("team_public")
    val isPublic: Boolean,

    @SerializedName("team_num_members")
    val numMembers: Int,

    @SerializedName("team_max_members")
    val maxMembers: Int,

    @SerializedName("can_leave_teams")
    val canLeaveTeams: Boolean
) {

    /**
     * Newlines become spaces before trimming, so "Run\nClub\n" reads "Run Club".
     */
    val formattedName: String
        get() = name.replace("\n", " ").trim()
}
