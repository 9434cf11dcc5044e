/*
 * Loads competition invites by suspending on the competitionsRepository of the given
 * ChallengesViewModel, typed as a suspend function of a CoroutineScope; any repository exception
 * propagates to the caller.
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.domain.model.competition.CompetitionInvite
import kotlinx.coroutines.CoroutineScope

internal class InvitedCompetitionsFetcher(
    private val model: ChallengesViewModel
) : suspend (CoroutineScope) -> List<CompetitionInvite> {
    override suspend fun invoke(scope: CoroutineScope): List<CompetitionInvite> {
        return model.competitionsRepository.getCompetitionsInvites()
    }
}
