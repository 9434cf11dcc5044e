/*
 * Sets up process-wide state when the application starts. It keeps the application Context in a
 * static field, runs initUtils from the walker tracker package, then starts Koin with the nine
 * modules listed so later injection can resolve their definitions. A single default Gson is also
 * shared through the companion.
 */
package com.ixviro.presentation

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.bridatia.walker_tracker.initUtils
import com.google.gson.Gson
import com.ixviro.data.di.ModelMapperModule
import com.ixviro.data.di.NetworkModule
import com.ixviro.data.di.PersistenceModule
import com.ixviro.data.di.RepositoryModule
import com.ixviro.data.di.SyncModule
import com.ixviro.domain.di.InteractorModule
import com.ixviro.presentation.di.DvoMapperModule
import com.ixviro.presentation.di.UtilsModule
import com.ixviro.presentation.di.ViewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    companion object {
        /**
         * Holds applicationContext, which lives as long as the process, so the static reference
         * keeps no Activity alive. Reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
            private set
        /**
         * One shared Gson with default settings, created when the companion is first used.
         */
        val gson = Gson()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before initUtils and startKoin, so any code they run that reads App.context finds it
        // assigned.
        context = applicationContext
        initUtils()
        startKoin {
            androidContext(this@App)
            modules(
                NetworkModule,
                RepositoryModule,
                PersistenceModule,
                SyncModule,
                ModelMapperModule,
                InteractorModule,
                DvoMapperModule,
                UtilsModule,
                ViewModelModule
            )
        }
    }
}
