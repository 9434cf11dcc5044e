/*
 * Declares RxJava Single lookups that each emit a URL string for the given id.
 */
package com.ixviro.domain.repository

import io.reactivex.Single

interface LeaderBoardRepository {
    fun getWebViewUrlTeam(teamId: Long): Single<String>
    fun getWebViewUrlChallenge(teamId: Long): Single<String>
}
