/*
 * Sets the User-Agent of every request from the app version and device model passed in at
 * construction.
 */
package com.ixviro.data.network.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentRequestInterceptor(
    private val versionName: String,
    private val model: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(addHeaders(request))
    }

    /**
     * Any existing User-Agent is removed first, so the server sees a single value of the form
     * android:versionName:model.
     */
    private fun addHeaders(request: Request): Request {
        return request.newBuilder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", "android:$versionName:$model")
            .build()
    }

}
