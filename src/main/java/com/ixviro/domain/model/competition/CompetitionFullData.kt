/*
 * Full competition detail whose started and ended flags compare against the current clock on each
 * access, while pacer progress is fixed when the object is built.
 */
package com.ixviro.domain.model.competition

import com.ixviro.presentation.utils.toLocalDate
import java.util.Date
import org.threeten.bp.LocalDate

data class CompetitionFullData (
    val id: Long,
    val name: String,
    val withDiscussion: Boolean,
    val totalGoal: Int,
    val mapId: Long,
    val competitionBetween: CompetitionBetween,
    val isPreventative: Boolean,
    val creatorUserId: Long,
    val startDate: Date,
    val endDate: Date,
    val atStake: String,
    val dailyGoal: Int,
    val allowActivities: Boolean,
    val mapName: String,
    val mapImg: String?
) {
    val pacerIcon = PACER_ICON_URL

    // Steps the pacer has covered so far: one daily goal per elapsed day (start day included), capped at the total goal
    val pacerSteps: Int = ((LocalDate.now().toEpochDay() - startDate.toLocalDate().toEpochDay() + 1).toInt().coerceAtLeast(0) * dailyGoal)
        .coerceAtMost(totalGoal)

    val isTeamCompetitions
        get() = competitionBetween == CompetitionBetween.TEAMS

    /**
     * Strictly after the start, so at the exact start instant this is still false; it is evaluated
     * anew on each read.
     */
    val isStarted get() = Date().after(startDate)

    fun isEnded() = Date().after(endDate)

    companion object {
        private const val PACER_ICON_URL = "https://cdn.example/images/map-rabbit.gif"
    }

    /**
     * A map id of zero is treated as no map attached.
     */
    fun withMap() = mapId != 0L
}
