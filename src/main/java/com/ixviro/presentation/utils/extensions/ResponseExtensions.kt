/*
 * Turns a failed Retrofit response into an application exception with its HTTP code and the error
 * text from the JSON body.
 */
package com.ixviro.presentation.utils.extensions

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.ixviro.data.network.model.ErrorModel
import com.ixviro.data.network.model.ResponseException

import retrofit2.Response

fun <T> Response<T>.getError(): ResponseException {
    val errorMessage: String? = try {
        this.errorBody()
            ?.let { Gson().fromJson<ErrorModel>(it.charStream(), object : TypeToken<ErrorModel>() {}.type) }
            ?.error
    } catch (e: JsonParseException) {
        null
    }
    // A missing body, null field or unparsable JSON yields Unknown error.
    return ResponseException.Application(this.code(), errorMessage?: "Unknown error")
}
