/*
 * Declares Koin singletons for Google Fit; each get() resolves its argument by type from the Koin
 * graph.
 */
package com.ixviro.data.di

import com.ixviro.data.google_fit.DeviceConnection
import com.ixviro.data.google_fit.GoogleFitConnectionLogger
import com.ixviro.data.google_fit.helper.GoogleFitHelper
import org.koin.dsl.module

val GoogleFitModule = module {
    single {
        GoogleFitHelper(
            context = get(),
            connectionLogger = get()
        )
    }
    single {
        DeviceConnection(
            logger = get(),
            scope = get(),
            userInteractor = get(),
            authInteractor = get()
        )
    }
    // Declared after its consumers; Koin creates singles lazily, so order within the module does
    // not matter.
    single {
        GoogleFitConnectionLogger(
            context = get()
        )
    }
}
