/*
 * Holds one competition invitation read by Gson. It carries the competition's id, name, images,
 * dates and texts under the same JSON keys that Competition uses. It adds the invite's own id and
 * the id and user name of whoever sent it, plus when it was sent. Only name is declared nullable.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CompetitionInvite(
    @SerializedName("competition_id")
    val id: Long,
    @SerializedName("competition_name")
    val name: String?,
    @SerializedName("competition_map_img")
    val mapImage: String,
    @SerializedName("competition_map_img_small")
    val mapImageSmall: String,
    @SerializedName("competition_startdate")
    val startDate: Date,
    @SerializedName("competition_enddate")
    val endDate: Date,
    @SerializedName("competition_definition")
    val definition: String,
    @SerializedName("competition_summary")
    val summary: String,
    @SerializedName("invited_id")
    val inviteId: Long,
    @SerializedName("invited_by_id")
    val invitedById: Long,
    @SerializedName("invited_by")
    val inviteByUserName: String,
    @SerializedName("invited_on")
    val invitedDate: Date
)
