package com.ixviro.domain.interactor

import com.ixviro.domain.model.competition.CompetitionInvite
import com.ixviro.domain.repository.CompetitionsRepository
import kotlinx.coroutines.flow.Flow
import java.io.File

class CompetitionsInteractor(
    private val competitionsRepository: CompetitionsRepository,
) {

    /**
     * The image is optional; null is passed through unchanged to the repository.
     */
    suspend fun addCompetitionComment(
        competitionId: Long,
        comment: String,
        image: File?
    ) {
        competitionsRepository.addCompetitionComment(competitionId, comment, image)
    }

    /**
     * Continuous stream of invites, unlike getCompetitionsInvites, which returns one snapshot.
     */
    fun observeCompetitionsInvites(): Flow<List<CompetitionInvite>> {
        return competitionsRepository.observeCompetitionsInvites()
    }

    suspend fun getCompetitionsInvites(): List<CompetitionInvite> {
        return competitionsRepository.getCompetitionsInvites()
    }
}
