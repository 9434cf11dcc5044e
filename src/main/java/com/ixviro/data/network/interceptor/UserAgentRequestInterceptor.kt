/*
 * Replaces the User-Agent header of every request with a value built from the app version and
 * device model passed to the constructor.
 */
package com.ixviro.data.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentRequestInterceptor(
    private val versionName: String,
    private val model: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().addHeaders()
        return chain.proceed(newRequest)
    }
    private fun Request.addHeaders(): Request {
        // E.g. version 1.2.0 on model X1 gives android:1.2.0:X1, and removing the header first
        // ensures only this value is sent.
        val userAgent = "android:$versionName:$model"
        return this.newBuilder()
            .removeHeader("User-Agent")
            .addHeader(
                "User-Agent", userAgent
            )
            .build()
    }
}
