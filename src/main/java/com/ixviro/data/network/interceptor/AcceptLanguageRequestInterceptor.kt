/*
 * Sets Accept-Language on every request to the device's default locale list as language tags,
 * replacing any value already on the request.
 */
package com.ixviro.data.network.interceptor

import android.os.LocaleList
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AcceptLanguageRequestInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().addHeader()
        return chain.proceed(newRequest)
    }
    private fun Request.addHeader(): Request {
        val acceptLanguage = getLanguage()
        return this.newBuilder()
            .removeHeader("Accept-Language")
            .addHeader(
                "Accept-Language", acceptLanguage

            )
            .build()
    }

    private fun getLanguage(): String {
        return LocaleList.getDefault().toLanguageTags()
    }
}
