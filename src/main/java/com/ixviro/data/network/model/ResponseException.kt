/*
 * Sealed error type with two cases: Application takes its message from the server's error text,
 * while Network reuses a throwable's message or falls back to the unknown-error text.
 */
package com.ixviro.data.network.model

sealed class ResponseException private constructor(message: String) : Exception(message) {

    class Application(
        private val code: Int,
        private val error: String
    ) : ResponseException(error)

    class Network(source: Throwable) : ResponseException(
        source.message ?: ERROR_UNKNOWN_TEXT
    )

    companion object {
        const val ERROR_UNKNOWN_CODE = -1
        const val ERROR_UNKNOWN_TEXT = "Unknown error"
    }
}
