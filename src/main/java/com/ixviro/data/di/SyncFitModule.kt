/*
 * Registers the sync bindings with Koin, pairing a provider that wraps both the Google Fit and
 * Health Connect fetchers with their helper and logger. Factories build a new object on every
 * lookup, while singles are created once and shared. Context, CoroutineScope, the interactors, the
 * repository and the model mapper are not declared here, so Koin throws at resolution unless a
 * loaded module provides them.
 */
package com.ixviro.data.di

import android.content.Context
import com.ixviro.data.sync.SyncDataFetcherProvider
import com.ixviro.data.sync.googleFit.DeviceConnection
import com.ixviro.data.sync.googleFit.GoogleFitConnectionLogger
import com.ixviro.data.sync.googleFit.GoogleFitModelMapper
import com.ixviro.data.sync.googleFit.GoogleFitSyncDataFetcher
import com.ixviro.data.sync.googleFit.helper.GoogleFitHelper
import com.ixviro.data.sync.healthConnect.HealthConnectSyncDataFetcher
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.repository.PedometerRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

val SyncModule = module {

    // To fetch data from all sync sources supported from device
    factory {
        // Each lookup also resolves fresh fetcher instances, since both fetchers are factories.
        SyncDataFetcherProvider(
            get<UserInteractor>(),
            get<GoogleFitSyncDataFetcher>(),
            get<HealthConnectSyncDataFetcher>()
        )
    }

    // Google Fit helper
    factory { GoogleFitHelper(get<Context>(), get<GoogleFitConnectionLogger>()) }

    // Device connection
    single {
        // One shared instance, holding the same logger singleton the fetchers receive.
        DeviceConnection(
            get<PedometerRepository>(),
            get<GoogleFitConnectionLogger>(),
            get<CoroutineScope>(),
            get<UserInteractor>(),
            get<AuthInteractor>(),
            get<Context>()
        )
    }

    // Connections data logger
    single { GoogleFitConnectionLogger(get<Context>()) }

    // Google fit data fetcher
    factory {
        // Gets its own new helper on each lookup but shares the single logger.
        GoogleFitSyncDataFetcher(
            get<GoogleFitModelMapper>(),
            get<GoogleFitHelper>(),
            get<GoogleFitConnectionLogger>(),
            get<Context>()
        )
    }

    // Health connect data fetcher
    factory {
        HealthConnectSyncDataFetcher(get<Context>())
    }
}
