/*
 * logOut suspends, observeLogout emits Unit events, and onUnauthorized returns at once.
 */
package com.ixviro.domain.repository

import kotlinx.coroutines.flow.Flow

interface LogoutRepository {
    suspend fun logOut()

    fun observeLogout(): Flow<Unit>

    fun onUnauthorized()
}
