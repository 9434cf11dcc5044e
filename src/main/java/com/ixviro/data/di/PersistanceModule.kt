/*
 * Defines a Koin module that provides the app's private SharedPreferences file named shared_prefs.
 */
package com.ixviro.data.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val PersistenceModule = module {
    // Built once on first request, then the same instance is injected everywhere.
    single<SharedPreferences> {
        androidContext().getSharedPreferences(
            "shared_prefs",
            Context.MODE_PRIVATE
        )
    }
}
