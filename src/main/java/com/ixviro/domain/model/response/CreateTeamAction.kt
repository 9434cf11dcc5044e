/*
 * Gson maps the JSON fields "success" and "team_id" of a team-creation reply.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

data class CreateTeamAction(
    val success: String,
    @SerializedName("team_id")
    val teamId: Long
)
