/*
 * OkHttp interceptor that computes the offset anew on each request, so a zone or daylight-saving
 * change shows up on the next call.
 */
package com.ixviro.data.network.remote.interceptor

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * We need to add X-WT-TimeZone header to every request.
 *
 * For example:
 * X-WT-TimeZone: -0500 -- user's time zone offset from GMT
 */
class TimeZoneRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(addHeader(request))
    }

    /**
     * Removing before adding leaves one header, even if the caller already set one.
     */
    private fun addHeader(request: Request): Request {
        return request.newBuilder()
            .removeHeader("X-WT-TimeZone")
            .addHeader("X-WT-TimeZone", getTimeZone())
            .build()
    }

    private fun getTimeZone(): String {

        // Only the current instant is taken from this GMT calendar. The formatter uses the
        // device's default zone, so "Z" gives that zone's present offset, e.g. "+0100" for a zone
        // one hour ahead of GMT.
        val c = Calendar.getInstance(
            TimeZone.getTimeZone("GMT"),
            Locale.getDefault()
        )
        val time = c.time

        return SimpleDateFormat("Z", Locale.getDefault()).format(time)
    }
}
