/*
 * Builds chart and team page addresses from the current apiV3Token and an id, read when each
 * method is called.
 */
package com.ixviro.data.repository

import com.ixviro.domain.repository.LeaderBoardRepository
import com.ixviro.domain.repository.SessionRepository

import io.reactivex.Single

internal class LeaderBoardRepositoryImpl(private val sessionRepository: SessionRepository) : LeaderBoardRepository {

    /**
     * The teamId argument fills the competition_id parameter here.
     */
    override fun getWebViewUrlChallenge(teamId: Long): Single<String> =
        Single.just("https://api.pacecounter.example/mobile/competition-chart.php?token=${sessionRepository.apiV3Token}&competition_id=$teamId")

    override fun getWebViewUrlTeam(teamId: Long): Single<String> =
        Single.just("https://api.pacecounter.example/mobile/teams.php?token=${sessionRepository.apiV3Token}&team_id=$teamId")
}
