/*
 * Times each request around chain.proceed and handles those taking 7 seconds or more. For each
 * slow request it writes a Timber warning and sends a SLOW_REQUEST analytics event. The measured
 * time ends when proceed returns, so reading the body afterwards is not counted.
 */
package com.ixviro.data.network.interceptor

import com.ixviro.presentation.utils.analitycs.Analytic
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RequestDurationLoggingInterceptor : Interceptor, KoinComponent {

    private val analytic: Analytic by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()
        val response = chain.proceed(chain.request())

        val endTime = System.currentTimeMillis()
        val duration = (endTime - startTime).toDuration(DurationUnit.MILLISECONDS)

        if (duration >= DURATION_THRESHOLD) {
            logSlowRequest(duration, chain.request().url)
        }

        return response
    }

    private fun logSlowRequest(duration: Duration, url: HttpUrl) {
        Timber.tag("SlowRequest").w("Request took too long: $duration. URL=$url")
        val path = url.pathSegments.asSequence()
            .map { it.toLongOrNull()?.let { _ -> "{id}" } ?: it }
            .joinToString(separator = "/")
        analytic.logEvent("SLOW_REQUEST", hashMapOf(
            "path" to path,
            "host" to url.host,
            "duration_seconds" to duration.toInt(DurationUnit.SECONDS).toString()
        ))
    }

    companion object {
        private val DURATION_THRESHOLD = 7.toDuration(DurationUnit.SECONDS)
    }
}
