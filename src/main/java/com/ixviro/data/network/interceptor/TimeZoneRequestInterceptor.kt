/*
 * Sends the device's current UTC offset in an X-WT-TimeZone header on every request, replacing any
 * existing value.
 */
package com.ixviro.data.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TimeZoneRequestInterceptor(
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().addHeader()
        return chain.proceed(newRequest)
    }
    private fun Request.addHeader(): Request{
        val timeZone = getTimeZone()
        return this.newBuilder()
            .removeHeader("X-WT-TimeZone")
            .addHeader(
                "X-WT-TimeZone", timeZone
            )
            .build()
    }

    private fun getTimeZone(): String {
        // The GMT calendar only supplies the current instant. SimpleDateFormat formats it in the
        // default zone, so pattern Z yields that zone's offset at this moment, daylight saving
        // included, e.g. +0200 or -0530.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        return SimpleDateFormat("Z", Locale.getDefault()).format(calendar.time)
    }
}
