/*
 * Builds the redirect URL that opens a path in the web program for the current user and session.
 */
package com.ixviro.presentation.web

import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.UserProfileRepository

class StrideWebViewUrlGenerator(
    private val userProfileRepository: UserProfileRepository, private val sessionRepository: SessionRepository
) {
    /**
     * This throws if no token is stored, and the path is appended unchanged after the token.
     */
    suspend fun generate(path: String) = "https://${getProgramUrl()}/mobile/redirect/${sessionRepository.apiV3Token!!}/$path"

    private suspend fun getProgramUrl() = userProfileRepository.getUser().url.let {
        // One known host is replaced by another, and every other host is kept as it is.
        if (it == "stage-portal.example") "program-portal.example" else it
    }
}
