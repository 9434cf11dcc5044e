/*
 * Suspending calls for signing in, either by password or by key with an optional email, and for
 * sign-up, password recovery and restore.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.Message
import com.ixviro.domain.model.RegistrationFields
import com.ixviro.domain.model.Token
import com.ixviro.domain.model.UserRestore
import com.ixviro.domain.model.UserSignUp

interface AuthRepository {
    suspend fun signInWithKey(key: String, email: String?)
    suspend fun forgotPassword(email: String)
    suspend fun signIn(email: String, password: String)
    suspend fun sendKeyToEmail(email: String)
    /**
     * Only signUp returns a Token; the sign-in calls return Unit.
     */
    suspend fun signUp(user: UserSignUp): Token
    suspend fun getRegistrationFields(): RegistrationFields
    suspend fun restore(userRestore: UserRestore): Message
}
