/*
 * Declares RxJava Single lookups that each yield a URL string for a team or challenge id.
 */
package com.ixviro.domain.repository

import io.reactivex.Single

interface DiscussionRepository {
    fun getWebViewUrlTeam(teamId: Long): Single<String>
    fun getWebViewUrlChallenge(challengeId: Long): Single<String>
}
