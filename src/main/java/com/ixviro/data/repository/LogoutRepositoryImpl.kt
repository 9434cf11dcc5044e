/*
 * Runs the sign-out cleanup and tells observers that it happened. Both logOut and onUnauthorized
 * call logoutImpl, which holds a mutex and checks the signed-in state. It then may unsubscribe the
 * device from SNS push, signs out, clears the cached user and activity data, deletes the Google
 * Fit connection log and emits on logoutEvent. onUnauthorized starts this work in the injected
 * scope without waiting for it and skips the SNS step.
 */
package com.ixviro.data.repository

import com.ixviro.data.push.SNSManager
import com.ixviro.data.sync.googleFit.GoogleFitConnectionLogger
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.repository.ActivityRepository
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.UserProfileRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class LogoutRepositoryImpl(
    private val userProfileRepository: UserProfileRepository,
    private val activityRepository: ActivityRepository,
    private val googleFitConnectionLogger: GoogleFitConnectionLogger,
    private val snsManager: SNSManager,
    private val authInteractor: AuthInteractor,
    private val coroutineScope: CoroutineScope,
) : LogoutRepository {

    /**
     * There is no replay, so an event emitted while nothing collects is lost. One extra buffer
     * slot with DROP_OLDEST lets tryEmit succeed without suspending even when a collector lags.
     */
    private val logoutEvent = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // Both the manual logOut() path and the onUnauthorized() callback funnel through
    // logoutImpl(); the mutex plus isSignedIn guard keep the side effects from running twice
    // even if logoutImpl is entered concurrently.
    private val logoutMutex = Mutex()

    override fun observeLogout(): Flow<Unit> = logoutEvent

    override suspend fun logOut() = logoutImpl(unsubscribeSns = true)

    private suspend fun logoutImpl(unsubscribeSns: Boolean) {
        logoutMutex.withLock {
            // A later caller that gets the lock after a finished logout sees the user signed out
            // and returns without repeating cleanup or emitting.
            if (!authInteractor.isSignedIn()) return@withLock
            if (unsubscribeSns) {
                try {
                    snsManager.unsubscribeCurrentDevice()
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine still stops. Other SNS failures
                    // are only logged, and logout continues.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                }
            }
            authInteractor.logOut()
            userProfileRepository.clearCachedUser()
            activityRepository.clear()
            googleFitConnectionLogger.delete()
            // Emitted last, so observers react only after all local data has been cleared.
            logoutEvent.tryEmit(Unit)
        }
    }

    override fun onUnauthorized() {
        // Runs the logout cleanup without SNS unsubscription.
        coroutineScope.launch { logoutImpl(unsubscribeSns = false) }
    }

}
