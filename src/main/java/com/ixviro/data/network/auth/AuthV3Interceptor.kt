/*
 * Adds the session's apiV3Token to each outgoing request as a Bearer Authorization header. After
 * the call it reports any 401 to LogoutRepository and still returns that response to the caller.
 */
package com.ixviro.data.network.auth

import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.SessionRepository
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.HttpURLConnection

class AuthV3Interceptor(private val sessionRepository: SessionRepository) : Interceptor, KoinComponent {
    private val logoutRepository: LogoutRepository by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sessionRepository.session?.apiV3Token
        // With no session or no token, the request goes out unchanged, so calls that need no login
        // still proceed.
        val request = if (token != null) {
            val newRequest = chain.request().newBuilder()
                .addHeader(
                    name = "Authorization",
                    value = "Bearer $token"
                )
                .build()
            newRequest
        } else {
            chain.request()
        }

        val response = chain.proceed(request)
        // The 401 response is returned as is after onUnauthorized runs, so the caller still sees
        // the failure.
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            logoutRepository.onUnauthorized()
        }
        return response
    }
}
