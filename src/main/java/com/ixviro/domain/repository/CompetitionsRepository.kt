/*
 * Fronts competitions and challenges: invite lists, open and joined competitions, one
 * competition's full data, per-user data and milestones. It also has calls to accept, decline,
 * join, comment and invite, and to create, update or delete a challenge, with dates, daily goal,
 * stake and map id all passed as strings.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.Map
import com.ixviro.domain.model.competition.Competition
import com.ixviro.domain.model.competition.CompetitionFullData
import com.ixviro.domain.model.competition.CompetitionInvite
import com.ixviro.domain.model.competition.CompetitionMilestone
import com.ixviro.domain.model.competition.CompetitionUserData
import java.io.File
import kotlinx.coroutines.flow.Flow

interface CompetitionsRepository {
    /**
     * This Flow lets callers keep receiving invite lists, while getCompetitionsInvites suspends
     * for a single list.
     */
    fun observeCompetitionsInvites(): Flow<List<CompetitionInvite>>
    suspend fun getCompetitionsInvites(): List<CompetitionInvite>

    suspend fun getOpenCompetitions(): List<Competition>

    suspend fun getMyCompetitions(): List<Competition>

    suspend fun getCompetition(competitionId: Long) : CompetitionFullData

    suspend fun getCompetitionUsersData(competitionId: Long): List<CompetitionUserData>

    suspend fun getCompetitionMilestones(competitionId: Long): List<CompetitionMilestone>

    /**
     * Accept takes a competition id but decline takes an invite id, so the two calls need
     * different ids.
     */
    suspend fun acceptCompetitionInvite(competitionId: Long)
    /**
     * image is nullable; the comment text is required.
     */
    suspend fun addCompetitionComment( competitionId: Long, comment: String, image: File?)
    suspend fun declineCompetitionInvite(inviteId: Long)
    suspend fun joinCompetitionOpen(competitionId: Long)

    suspend fun getMaps(): List<Map>
    /**
     * Returns the new challenge's id.
     */
    suspend fun createChallenge(
        startDate: String,
        endDate: String,
        dailyGoal: String,
        name: String,
        atStake: String,
        allowActivities: Boolean,
        mapId: String
    ): Long
    /**
     * Returns the server's result message.
     */
    suspend fun updateChallenge(
        competitionId: Long,
        startDate: String,
        endDate: String,
        dailyGoal: String,
        name: String,
        atStake: String,
        allowActivities: Boolean
    ): String
    suspend fun deleteChallenge(competitionId: Long)
    /**
     * Member id (as text) to "invited" or "joined".
     */
    suspend fun challengeInvitees(competitionId: Long): HashMap<String, String>
    /**
     * Takes a Long userId, while challengeInvitees keys members by their id as text.
     */
    suspend fun inviteUserToCompetition(competitionId: Long, userId: Long)
}
