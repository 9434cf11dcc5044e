/*
 * Picks the sync source from the current user's connection flags, preferring Google Fit when both
 * flags are set and returning null when neither is.
 */
package com.ixviro.data.sync

import com.ixviro.data.sync.googleFit.GoogleFitSyncDataFetcher
import com.ixviro.data.sync.healthConnect.HealthConnectSyncDataFetcher
import com.ixviro.domain.interactor.UserInteractor

class SyncDataFetcherProvider(
    private val userInteractor: UserInteractor,
    private val googleFitSyncDataFetcher: GoogleFitSyncDataFetcher,
    private val healthConnectSyncDataFetcher: HealthConnectSyncDataFetcher
) {

    suspend fun getFetcher(): SyncDataFetcher? {
        val user = userInteractor.getUser()
        var fetcher: SyncDataFetcher? = null

        if (user.isGoogleFitConnected) {
            fetcher = googleFitSyncDataFetcher
        } else if (user.isHealthConnectConnected) {
            fetcher = healthConnectSyncDataFetcher
        }

        // A null result tells the caller no source is connected, and the worker treats that as a
        // failed sync.
        return fetcher
    }
}
