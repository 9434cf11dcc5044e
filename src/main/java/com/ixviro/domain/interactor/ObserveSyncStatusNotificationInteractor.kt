/*
 * Exposes the steps repository's Boolean sync-status flow, and invoke lets callers call the
 * instance directly.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.repository.StepsRepository
import kotlinx.coroutines.flow.Flow

class ObserveSyncStatusNotificationInteractor(
    private val stepsRepository: StepsRepository,
) {
    operator fun invoke(): Flow<Boolean> = stepsRepository.syncStatusNotification
}
