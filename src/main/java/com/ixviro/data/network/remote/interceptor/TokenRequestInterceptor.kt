/*
 * Adds the stored session token to outgoing requests by rewriting each one as a URL-encoded form
 * POST. The token is read from storage on every request. DELETE requests, multipart bodies and
 * requests made when no token is stored pass through unchanged.
 */
package com.ixviro.data.network.remote.interceptor

import com.ixviro.data.persistance.RxKeyValueStorage

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

class TokenRequestInterceptor(private val storage: RxKeyValueStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if ("DELETE".equals(request.method)) {
            return chain.proceed(request)
        }

        // blockingFirst stalls the OkHttp thread until storage emits. An empty stored value
        // becomes null, so it counts as no token.
        val token = storage
            .getString("TOKEN", "")
            .blockingFirst()
            .takeIf { it.isNotEmpty() }

        val requestBuilder = request.newBuilder()

        if(token == null) {
            return chain.proceed(request)
        }

        // The return inside also exits intercept itself, so multipart uploads keep their body and
        // get no token.
        request.body?.contentType()?.type.also {
            if(it == "multipart")
                return chain.proceed(request)
        }

        val tokenRequestBody = FormBody.Builder()
            .add("token", token)
            .build()

        // A body "a=1" becomes "a=1&token=<value>", and an empty body becomes just
        // "token=<value>"; FormBody URL-encodes the token.
        val body = bodyToString(request.body).let {
            it + (if (it.isNotEmpty()) "&" else "") +
                    bodyToString(tokenRequestBody)
        }

        // post() forces the POST method and the form content type, so a GET that reaches this
        // point is sent as a POST.
        request = requestBuilder.post(
            body.toRequestBody(
                "application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull()
            )
        ).build()

        return chain.proceed(request)
    }

    private fun bodyToString(request: RequestBody?): String {
        val buffer = Buffer()
        request?.writeTo(buffer) ?: return ""
        return buffer.readUtf8()
    }

    private fun bodyToString(request: MultipartBody?): String {
        return try {
            val buffer = Buffer()
            request?.writeTo(buffer) ?: return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }

    }
}
