/*
 * Closed set of competition phases; Feature and Active carry a day count, the others carry
 * nothing.
 */
package com.ixviro.domain.model.response

sealed class CompetitionState {
    object CanJoin : CompetitionState()
    data class Feature(val daysToStart: Int) : CompetitionState()
    data class Active(val daysToEnd: Int) : CompetitionState()
    object Ended : CompetitionState()
}
