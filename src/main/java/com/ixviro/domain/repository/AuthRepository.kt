package com.ixviro.domain.repository

interface AuthRepository {
    /**
     * Takes both key and email; sendKeyToEmail takes only the email.
     */
    suspend fun signInWithKey(key: String, email: String?)
    suspend fun forgotPassword(email: String)
    suspend fun signIn(email: String, password: String)
    suspend fun sendKeyToEmail(email: String)
}
