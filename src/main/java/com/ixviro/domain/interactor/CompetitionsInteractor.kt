/*
 * Forwards competition and challenge requests to CompetitionsRepository without adding logic, so
 * every result, Flow and exception comes straight from the repository.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.Map
import com.ixviro.domain.model.competition.CompetitionInvite
import com.ixviro.domain.repository.CompetitionsRepository
import kotlinx.coroutines.flow.Flow
import java.io.File

class CompetitionsInteractor(
    private val competitionsRepository: CompetitionsRepository,
) {

    /**
     * The image is nullable and is handed on as given, together with the comment text.
     */
    suspend fun addCompetitionComment(
        competitionId: Long,
        comment: String,
        image: File?
    ) {
        competitionsRepository.addCompetitionComment(competitionId, comment, image)
    }

    /**
     * Unlike getCompetitionsInvites, which reads the invite list once, this returns a Flow whose
     * collectors keep receiving invite lists.
     */
    fun observeCompetitionsInvites(): Flow<List<CompetitionInvite>> {
        return competitionsRepository.observeCompetitionsInvites()
    }

    suspend fun getCompetitionsInvites(): List<CompetitionInvite> {
        return competitionsRepository.getCompetitionsInvites()
    }

    suspend fun getMaps(): List<Map> = competitionsRepository.getMaps()

    /**
     * isPrivate carries the launcher's isAllow and is sent as allow_activities; the description is
     * sent as at_stake.
     */
    suspend fun createChallenge(
        startDate: String,
        endDate: String,
        steps_per_player: String,
        name: String,
        description: String,
        isPrivate: Boolean,
        mapId: String
    ): Long = competitionsRepository.createChallenge(
        startDate, endDate, steps_per_player, name, description, isPrivate, mapId
    )

    /**
     * This takes the existing competitionId and returns the repository's String result unchanged,
     * while createChallenge returns a Long.
     */
    suspend fun updateChallenge(
        competitionId: Long,
        startDate: String,
        endDate: String,
        steps: String,
        name: String,
        description: String,
        allow: Boolean
    ): String = competitionsRepository.updateChallenge(
        competitionId, startDate, endDate, steps, name, description, allow
    )

    /**
     * The return type is inferred from the repository call.
     */
    suspend fun deleteChallenge(competitionId: Long) = competitionsRepository.deleteChallenge(competitionId)

    /**
     * Returns the repository's HashMap of String pairs as it is.
     */
    suspend fun challengeInvitees(competitionId: Long): HashMap<String, String> =
        competitionsRepository.challengeInvitees(competitionId)

    /**
     * Any result or exception comes straight from the repository.
     */
    suspend fun inviteUserToCompetition(competitionId: Long, userId: Long) =
        competitionsRepository.inviteUserToCompetition(competitionId, userId)
}
