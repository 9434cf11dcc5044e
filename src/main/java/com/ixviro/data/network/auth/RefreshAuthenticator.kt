/*
 * Handles responses that need authentication by refreshing the session tokens through ApiV3Service
 * and retrying the request with the new Bearer token. authenticate is synchronized, so concurrent
 * failures refresh one at a time and share lastRefresh and lastFailed. A refresh in the last
 * minute is reused rather than repeated, and a failure in the last minute blocks new attempts.
 * Returning null makes OkHttp give up and deliver the original response.
 */
package com.ixviro.data.network.auth

import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.Session
import com.ixviro.domain.repository.SessionRepository
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RefreshAuthenticator(
    private val sessionRepository: SessionRepository
) : Authenticator, KoinComponent {

    private var lastRefresh: Long = 0
    private var lastFailed: Long = 0

    private val apiV3Service: ApiV3Service by inject()

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        var accessToken: String?

        if (response.request.url.encodedPath == RefreshPath || isFailedRecently())
            return null

        // Example: a second 401 arriving 20 s after a successful refresh skips the network call
        // and reuses the stored token.
        if (isRefreshedRecently() || refreshToken()) {
            accessToken = sessionRepository.apiV3Token
            // If the failed request already carried the current token, a retry would fail the same
            // way, so give up.
            if (response.request.header("Authorization") == "Bearer $accessToken") return null
        } else return null

        return response.request.newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .build()
    }

    private fun isRefreshedRecently(): Boolean {
        return System.currentTimeMillis() - lastRefresh < RECENTLY_THRESHOLD
    }

    private fun isFailedRecently(): Boolean {
        return System.currentTimeMillis() - lastFailed < RECENTLY_THRESHOLD
    }

    private fun onRefreshed() {
        lastRefresh = System.currentTimeMillis()
    }

    private fun onFailed() {
        lastFailed = System.currentTimeMillis()
    }

    private fun refreshToken(): Boolean {
        var success = false
        try {
            success = refreshV3Token()
        } catch (e: Exception) {  }
        if (success) {
            onRefreshed()
        } else {
            onFailed()
        }
        return success
    }

    private fun refreshV3Token(): Boolean {
        val session = sessionRepository.session ?: return false
        val refreshToken = session.refreshToken ?: return false
        val response = apiV3Service.refreshToken(refreshToken)
            .execute()
            .body()
        // A null body, as Retrofit gives for a non-2xx reply, leaves the session untouched and
        // reports failure.
        response?.run {
            sessionRepository.session = Session(
                apiV3Token = this.token,
                refreshToken = this.refreshToken
            )
        }
        return response != null
    }

    companion object {
        private const val RefreshPath = "/refresh"
        private const val RECENTLY_THRESHOLD = 60000L //1min
    }
}
