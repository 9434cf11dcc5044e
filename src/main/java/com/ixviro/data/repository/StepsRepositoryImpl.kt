package com.ixviro.data.repository

import com.ixviro.domain.repository.StepsRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Implementation of [StepsRepository].
 *
 * Provides a shared flow for broadcasting step synchronization status.
 * With no replay, only new emissions are delivered to collectors.
 */
class StepsRepositoryImpl : StepsRepository {
    /**
     * One buffered slot with DROP_OLDEST means a slow collector gets only the latest status.
     */
    override val syncStatusNotification: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Never suspends. With no collectors, the value is simply lost.
     */
    override fun notifySyncStatus(isSuccessful: Boolean) {
        syncStatusNotification.tryEmit(isSuccessful)
    }
}
