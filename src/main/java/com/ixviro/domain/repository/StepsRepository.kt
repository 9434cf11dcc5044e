/*
 * notifySyncStatus takes a success flag, and syncStatusNotification is a Flow of Boolean.
 */
package com.ixviro.domain.repository

import kotlinx.coroutines.flow.Flow

interface StepsRepository {
    val syncStatusNotification: Flow<Boolean>

    fun notifySyncStatus(isSuccessful: Boolean)
}
