/*
 * Appends the session's API token to outgoing request bodies as a "token" form field and re-sends
 * them as form-urlencoded POSTs. DELETE requests, requests made while the stored token is empty,
 * and multipart bodies pass through unchanged. Otherwise, the original body is read as text and
 * joined to the encoded token field with "&".
 */
package com.ixviro.data.network.interceptor

import com.ixviro.domain.repository.SessionRepository
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class TokenRequestInterceptor(
    private val sessionRepository: SessionRepository
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val method = original.method
        if (method == "DELETE") {
            return chain.proceed(original)
        }
        // An empty stored token counts as absent, so no field is added.
        val token = sessionRepository.apiV3Token.takeIf { it.isNotEmpty() }
        val requestBuilder = original.newBuilder()
        if (token == null) {
            return chain.proceed(original)
        }
        // Multipart bodies are passed through unchanged
        if (original.body?.contentType()?.type == "multipart") {
            return chain.proceed(original)
        }
        // send the token as a form field appended to the request body
        val newBody = FormBody.Builder()
            .add("token", token)
            .build()
        val originalBody = original.body.bodyToString()
        // For example, "a=1" becomes "a=1&token=abc", while an empty or missing body yields just
        // "token=abc".
        val body = "${originalBody}${if (originalBody.isNotEmpty()) "&" else ""}${
            newBody.bodyToString()
        }"
        // Replaces the body with the combined string and sets the method to POST with a
        // form-urlencoded UTF-8 content type.
        requestBuilder.post(body.toRequestBody("application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull()))
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
   private fun RequestBody?.bodyToString(): String {
        val buffer = Buffer()
        // A null body reads as an empty string, which lets the joining step skip the "&"
        // separator.
        if (this != null) this.writeTo(buffer) else return ""
        return buffer.readUtf8()
    }

    private fun MultipartBody?.bodyToString(): String {
        try {
            val buffer = Buffer()
            if (this != null) this.writeTo(buffer) else return ""
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "did not work"
        }
    }
}
