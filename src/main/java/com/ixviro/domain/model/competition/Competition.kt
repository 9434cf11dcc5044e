/*
 * Immutable competition summary; its natural order and ended check both read stored fields rather
 * than the clock.
 */
package com.ixviro.domain.model.competition

import java.util.Date

data class Competition (
    val id: Long,
    val name: String,
    val mapImage: String,
    val mapName: String,
    val startDate: Date,
    val endDate: Date,
    val membersCount: Int,
    val status: CompetitionStatus,
    val featured: Boolean,
    val totalGoal: Int,
    val totalPointsGoal: Int,
    val publicAndOpen: Boolean,
    val isWellness: Boolean,
    val isPreventativeCare: Boolean

): Comparable<Competition> {

    /**
     * Orders by end date alone, so two competitions ending together compare equal even when other
     * fields differ.
     */
    override fun compareTo(other: Competition): Int {
        return endDate.compareTo(other.endDate)
    }

    fun isEnded() = status == CompetitionStatus.Ended
}
