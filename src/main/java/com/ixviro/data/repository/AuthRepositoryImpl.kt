/*
 * Implements authentication by delegating to three remote services. The two sign-in paths turn a
 * server response into a Session and store it in the session repository. The other calls forward
 * to a service and never touch the session.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.ApiService
import com.ixviro.data.network.AuthService
import com.ixviro.data.network.model.v3.response.LoginResponse
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.Session
import com.ixviro.domain.model.UserRestore
import com.ixviro.domain.model.UserSignUp
import com.ixviro.domain.repository.AuthRepository
import com.ixviro.domain.repository.SessionRepository

class AuthRepositoryImpl(
    private val sessionRepository: SessionRepository,
    private val apiV3Service: ApiV3Service,
    private val authService: AuthService,
    private val apiService: ApiService
) : AuthRepository {
    /**
     * The session is replaced only after login returns. If the call throws, the previous session
     * stays in place.
     */
    override suspend fun signIn(email: String, password: String) {
        val loginResponse: LoginResponse = apiV3Service.login(email, password)
        sessionRepository.session = Session(
            loginResponse.token,
            loginResponse.refreshToken
        )
    }

    override suspend fun signInWithKey(key: String, email: String?) {
        // Both the data payload and its wellness part must be non-null. If either is null, the
        // call throws before the session is written.
        val response = apiV3Service.logInWithCode(key, email).data!!
        val wellness = response.wellness!!
        sessionRepository.session = Session(
            wellness.token,
            wellness.refreshToken
        )
    }

    override suspend fun sendKeyToEmail(email: String) {
        apiV3Service.sendKeyToEmail(email)
    }

    override suspend fun forgotPassword(email: String) {
        apiV3Service.forgotPassword(email)
    }

    /**
     * Signup, registration fields and restore pass straight through and return whatever the
     * service gives back.
     */
    override suspend fun signUp(user: UserSignUp) = authService.signUp(user)

    override suspend fun getRegistrationFields() = apiService.getRegistrationFields()

    override suspend fun restore(userRestore: UserRestore) = authService.restore(userRestore)
}
