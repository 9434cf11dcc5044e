/*
 * Builds chat page addresses for a team or a competition, each carrying the current apiV3Token and
 * the given id as query parameters.
 */
package com.ixviro.data.repository

import com.ixviro.domain.repository.DiscussionRepository
import com.ixviro.domain.repository.SessionRepository

import io.reactivex.Single

internal class DiscussionRepositoryImpl(private val sessionRepository: SessionRepository) : DiscussionRepository {
    /**
     * Single.just reads the token when the method is called, not on subscription.
     */
    override fun getWebViewUrlTeam(teamId: Long): Single<String> =
        Single.just("https://api.pacecounter.example/mobile/team-chat.php?token=${sessionRepository.apiV3Token}&team_id=$teamId")

    override fun getWebViewUrlChallenge(challengeId: Long): Single<String> =
        Single.just("https://api.pacecounter.example/mobile/competition-chat.php?token=${sessionRepository.apiV3Token}&competition_id=$challengeId")
}
