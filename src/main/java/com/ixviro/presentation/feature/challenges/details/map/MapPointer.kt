/*
 * Models the three kinds of marker placed on a challenge map. Each marker has a position and a
 * numeric score derived from its own data.
 */
package com.ixviro.presentation.feature.challenges.details.map

import com.mapbox.mapboxsdk.geometry.LatLng
import com.ixviro.domain.model.competition.CompetitionFullData
import com.ixviro.domain.model.competition.CompetitionMilestone
import com.ixviro.domain.model.competition.CompetitionUserData

/**
 * The score is fixed at construction from the subclass's data. Position is overridden in each data
 * class, so it takes part in equals and hashCode.
 */
sealed class MapPointer(open val position: LatLng, val score: Double) {

    /**
     * The score is the user's score. Milestone uses steps and Pacer uses pacerSteps, and each is
     * converted to Double.
     */
    data class User(
        override val position: LatLng,
        val userCompetitionData: CompetitionUserData,
    ) : MapPointer(position, userCompetitionData.score.toDouble())


    data class Milestone(
        override val position: LatLng,
        val competitionMilestone: CompetitionMilestone,
    ) : MapPointer(position, competitionMilestone.steps.toDouble())

    data class Pacer(
        override val position: LatLng,
        val competitionData: CompetitionFullData,
    ) : MapPointer(position, competitionData.pacerSteps.toDouble())


}
