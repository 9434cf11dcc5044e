/*
 * Gson-parsed settings for whether teams can be created and their maximum size.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

data class CreateTeamInfo(
    @SerializedName("create_teams") val canCreateTeam: Boolean,
    @SerializedName("max_team_size") val maxTeamSize: Int
)
