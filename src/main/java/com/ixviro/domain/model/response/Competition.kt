/*
 * Holds one competition read by Gson from JSON keys onto typed fields, and works out its current
 * state from the numeric status. getState is the single place that turns status and dates into a
 * CompetitionState, counting whole days from the current clock. Because of that, isEnded and any
 * caller of getState get a new result on each call, and an unknown status throws.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import com.ixviro.presentation.utils.DateTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

data class Competition(
    @SerializedName("competition_definition")
    val definition: String,
    @SerializedName("competition_summary")
    val summary: String,
    @SerializedName("competition_id")
    val id: Long,
    @SerializedName("competition_name")
    val name: String,
    @SerializedName("competition_map_img_small")
    val mapImageSmall: String,
    @SerializedName("competition_map_img")
    val mapImage: String,
    @SerializedName("competition_startdate")
    val startDate: Date,
    @SerializedName("competition_enddate")
    val endDate: Date,
    @SerializedName("competition_total_goal")
    val totalGoal: Int,
    @SerializedName("competition_metric")
    val metric: CompetitionMetric,
    @SerializedName("competition_map_steps")
    val mapSteps: Int,
    @SerializedName("pacer_avatar_url")
    val pacerAvatarUrl: String?,
    @SerializedName("competition_map_id")
    val mapId: Long,
    @SerializedName("competition_between")
    val between: CompetitionBetween,
    @SerializedName("competition_multiplier")
    val multiplier: Double,
    @SerializedName("competition_program_to_program")
    val programToProgram: Int,
    @SerializedName("competition_won")
    val wonCount: Int,
    @SerializedName("competition_discussion")
    val withDiscussion: Boolean,
    @SerializedName("competition_num_members")
    val membersCount: Int,
    @SerializedName("competition_status")
    val status: Int,
    @SerializedName("competition_featured")
    val featured: Boolean,
) : Comparable<Competition> {

    // Ordering uses only endDate, so sorting a list puts the competition that ends earliest first.
    override fun compareTo(other: Competition): Int = endDate.compareTo(other.endDate)

    // A mapId of 0 is read as having no map.
    fun withMap(): Boolean = mapId != 0L

    // Status 0 counts days from now until the start of startDate. Status 1 counts days from now
    // until the end of endDate. Status 2 ignores both dates. Any other status throws
    // UnsupportedOperationException.
    fun getState(): CompetitionState = when (status) {
        0 -> CompetitionState.Feature(
            toDays(
                DateTimeFormatter.startOfDay(startDate).time - Date().time
            )
        )
        // toDays truncates the span, so 36 hours left gives 1 day. A span that has already passed
        // gives 0 rather than a negative count.
        1 -> CompetitionState.Active(
            toDays(
                DateTimeFormatter.endOfDay(endDate).time - Date().time
            )
        )
        2 -> CompetitionState.Ended
        else -> throw UnsupportedOperationException("Unknown status")
    }

    // This calls getState, so it also throws for an unknown status.
    fun isEnded() = getState() == CompetitionState.Ended

    // Whole days in the given span, never negative.
    private fun toDays(time: Long): Int =
        TimeUnit.MILLISECONDS.toDays(time).toInt().coerceAtLeast(0)
}
