package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import com.ixviro.domain.model.PacerInfo
import java.util.Date

/**
 * Gson fills these fields by their JSON keys. Not every parameter has a default, so Gson does not
 * go through this constructor: the pacerInfo default is not applied and a missing key leaves it
 * null.
 */
data class CompetitionFullData(
    @SerializedName("competition_id") val id: Long,
    @SerializedName("competition_creator_userid") val competitionCreatorUserid: Long,
    @SerializedName("competition_name") val name: String,
    @SerializedName("competition_startdate") val startDate: Date,
    @SerializedName("competition_enddate") val endDate: Date,
    @SerializedName("competition_completed") val isCompleted: Boolean,
    @SerializedName("competition_public") val isPublic: Boolean,
    @SerializedName("competition_open") val isOpen: Boolean,
    @SerializedName("competition_discussion") val withDiscussion: Boolean,
    @SerializedName("competition_atstake") val atStake: String,
    @SerializedName("competition_total_goal") val totalGoal: Int,
    @SerializedName("competition_daily_goal") val dailyGoal: Int,
    @SerializedName("competition_multiplier") val multiplier: Double,
    @SerializedName("competition_metric") val metric: CompetitionMetric,
    @SerializedName("competition_allow_activities") val allowActivities: Boolean,
    @SerializedName("competition_summary") val summary: String,
    @SerializedName("competition_pacer_id") val pacerId: Long,
    @SerializedName("pacer_image") val pacerImage: String,
    @SerializedName("pacer_icon") val pacerIcon: String,
    @SerializedName("pacer_steps") val pacerSteps: Int,
    @SerializedName("pacer_info") val pacerInfo: PacerInfo? = PacerInfo(),
    @SerializedName("competition_map_id") val mapId: Long,
    @SerializedName("competition_map_steps") val mapSteps: Int,
    @SerializedName("competition_definition") val definition: String,
    @SerializedName("competition_allowed") val allowed: String,
    @SerializedName("competition_between") val competitionBetween: CompetitionBetween,
    @SerializedName("competition_status") val status: CompetitionStatus,
    @SerializedName("competition_announced_results") val announcedResults: String,
    @SerializedName("competition_goalchallenge") val goalChallenge: Int,
    @SerializedName("competition_members") val numMembers: Int,
    @SerializedName("competition_map_name") val mapName: String,
    @SerializedName("competition_map_img") val mapImg: String?,
    @SerializedName("competition_map_coordinates") val mapCoordinates: String?,
    @SerializedName("competition_mapbox_url") val mapBoxUrl: String,
    @SerializedName("competition_featured") val featured: Boolean,
    @SerializedName("competition_preventative") val isPreventative: Boolean,
){
    fun isTeamCompetitions():Boolean{
        return competitionBetween == CompetitionBetween.TEAMS
    }
    fun withMap():Boolean{
        // A map id of 0 means the competition has no map.
        return mapId != 0L
    }

    /**
     * Gets if the competition is currently started (it means that the day has come)
     * but it may be finished or not, depending if the end date has passed
     * @return true if the competition has started
     */
    fun isStarted(): Boolean {
        val now = Date()
        // Date.after is strict, so at exactly startDate this is still false. It stays true after
        // endDate too; pair it with isEnded to tell whether the competition is running.
        return (now.after(startDate))
    }

    /**
     * Gets if the competition is ended, because the actual date is greater than the ending date
     * @return true if the actual date is greater than end date
     */
    fun isEnded(): Boolean {
        val now = Date()
        // Strict comparison, so the competition still counts as running at the exact endDate
        // instant. Each call reads the clock again.
        return (now.after(endDate))
    }
}
