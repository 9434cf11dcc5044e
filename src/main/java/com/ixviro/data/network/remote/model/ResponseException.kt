/*
 * Sealed errors for remote calls: Application takes its error text as the message, Network takes
 * the cause's message or a fallback text.
 */
package com.ixviro.data.network.remote.model

sealed class ResponseException(message: String) : Exception(message) {

    companion object {
        const val ERROR_UNKNOWN_CODE = -1

        const val ERROR_UNKNOWN_TEXT = "Unknown error"
    }

    class Application(private val code: Int, private val error: String) : ResponseException(error)

    class Network(source: Throwable) : ResponseException(source.message ?: ERROR_UNKNOWN_TEXT)

}
