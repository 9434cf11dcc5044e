package com.ixviro.domain.model.competition

/**
 * Represents the status of a competition.
 */
sealed interface CompetitionStatus {

    /**
     * Represents an active competition event.
     *
     * @param daysToEnd The number of days until the event ends.
     */
    data class Active(val daysToEnd: Int) : CompetitionStatus

    /**
     * Represents a future competition event.
     *
     * @param daysToStart The number of days until the event starts.
     */
    data class Feature(val daysToStart: Int) : CompetitionStatus

    /**
     * Represents an ended competition event.
     */
    object Ended : CompetitionStatus
}
