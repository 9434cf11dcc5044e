/*
 * OkHttp interceptor that stamps every request with the device's language preference. The
 * preference is read fresh on each call, so a locale change applies to the next request.
 */
package com.ixviro.data.network.remote.interceptor

import android.os.Build
import android.os.LocaleList

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AcceptLanguageRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(addHeader(request))
    }

    private fun addHeader(request: Request): Request {
        // Removing before adding keeps exactly one Accept-Language header.
        return request.newBuilder()
            .removeHeader("Accept-Language")
            .addHeader("Accept-Language", getLanguage())
            .build()
    }

    private fun getLanguage(): String {
        // From API 24 the whole preference list is sent, e.g. "en-US,de-DE"; older devices send
        // only a language code such as "en".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().toLanguageTags()
        } else {
            Locale.getDefault().language
        }
    }

}
