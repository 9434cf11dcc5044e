/*
 * Handles authentication. Both sign-in paths go through AuthRepository and then wait for the user
 * profile to load before returning. Sign-out clears the stored session, and signed-in status is
 * just whether a session is present. Sign-up, registration fields, restore and key emailing pass
 * straight to AuthRepository.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.UserRestore
import com.ixviro.domain.model.UserSignUp
import com.ixviro.domain.repository.AuthRepository
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.UserProfileRepository

class AuthInteractor(
    private val authRepository: AuthRepository,
    private val sessionRepository: SessionRepository,
    private val userProfileRepository: UserProfileRepository
) {

    fun isSignedIn() = sessionRepository.session != null

    suspend fun signIn(email: String, password: String) {
        authRepository.signIn(email, password)
        awaitUserLoaded()
    }

    suspend fun signInWithKey(key: String, email: String?) {
        authRepository.signInWithKey(key, email)
        awaitUserLoaded()
    }

    /**
     * The profile is discarded. The call only makes sign-in wait for the fetch, so a profile
     * failure also fails sign-in even though authentication succeeded.
     */
    private suspend fun awaitUserLoaded() {
        userProfileRepository.getUser()
    }

    fun logOut() {
        sessionRepository.clear()
    }

    suspend fun sendKeyToEmail(email: String) {
        authRepository.sendKeyToEmail(email)
    }

    suspend fun signUp(user: UserSignUp) = authRepository.signUp(user)

    suspend fun getRegistrationFields() = authRepository.getRegistrationFields()

    suspend fun restore(userRestore: UserRestore) = authRepository.restore(userRestore)
}
