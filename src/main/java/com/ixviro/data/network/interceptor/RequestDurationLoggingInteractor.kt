/*
 * Times each request as it passes through the interceptor chain. When a response takes at least
 * the threshold, it logs a warning and sends a SLOW_REQUEST analytics event. In that event,
 * numeric path segments are collapsed to "{id}", so events group by endpoint rather than by
 * record.
 */
package com.ixviro.data.network.interceptor

import com.ixviro.presentation.utils.analitycs.Analytic
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RequestDurationLoggingInteractor : Interceptor, KoinComponent {

    private val analytic: Analytic by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val startAt = System.currentTimeMillis()
        val response = chain.proceed(chain.request())
        // The timing stops when chain.proceed returns, so reading the response body happens later
        // and is not counted.
        val duration = (System.currentTimeMillis() - startAt).milliseconds
        if (duration >= DURATION_THRESHOLD) {
            logSlowRequest(duration, chain.request().url)
        }
        return response
    }

    private fun logSlowRequest(duration: Duration, url: HttpUrl) {
        Timber.tag("SlowRequest").w("Request took too long: $duration. URL=$url")
        val replacementText = "{id}"
        // For example, the segments ["users", "42", "posts"] become "users/{id}/posts", with no
        // leading slash.
        val path = url.pathSegments.asSequence().map {
            if (it.toLongOrNull() != null) replacementText else it
        }.joinToString(separator = "/")
        analytic.logEvent(
            "SLOW_REQUEST", hashMapOf(
                "path" to path,
                "host" to url.host,
                "duration_seconds" to duration.toInt(DurationUnit.SECONDS).toString()
            )
        )
    }

    companion object {
        /**
         * The comparison is inclusive, so a request of exactly 7000 ms is logged.
         */
        private val DURATION_THRESHOLD = 7.seconds
    }
}
