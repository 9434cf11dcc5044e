/*
 * Routes OkHttp logs through Timber and plants Timber's debug tree at app startup.
 */
package com.bridatia.walker_tracker

import com.ixviro.presentation.App
import com.ixviro.presentation.AppConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

fun OkHttpClient.Builder.addNetworkLoggingInterceptors(): OkHttpClient.Builder {
    // Debug builds log full request and response bodies; other builds log only request and
    // response lines.
    val logging = HttpLoggingInterceptor { message -> Timber.tag("okhttp.OkHttpClient").i(message) }
        .apply { level = if (AppConfig.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC }

    return addNetworkInterceptor(logging)
}

fun App.initUtils() {
    Timber.plant(Timber.DebugTree())
}
