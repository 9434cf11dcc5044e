/*
 * Marks whether a competition is contested by individuals or by teams.
 */
package com.ixviro.domain.model.competition

enum class CompetitionBetween {
    INDIVIDUALS, TEAMS
}
