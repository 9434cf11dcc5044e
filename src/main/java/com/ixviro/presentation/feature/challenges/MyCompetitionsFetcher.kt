/*
 * Loads competitions by suspending on the competitionsRepository of the given
 * ChallengesViewModel's getMyCompetitions; repository exceptions propagate to the caller.
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.domain.model.competition.Competition
import kotlinx.coroutines.CoroutineScope

internal class MyCompetitionsFetcher(
    private val model: ChallengesViewModel
) : suspend (CoroutineScope) -> List<Competition> {
    override suspend fun invoke(scope: CoroutineScope): List<Competition> {
        return model.competitionsRepository.getMyCompetitions()
    }
}
