/*
 * Defines the closed set of error kinds, each with a ready message for display.
 */
package com.ixviro.presentation.utils.result

sealed class ErrorEntity(open val message: String) {

    object Unauthorized : ErrorEntity("You are not authorized")

    object Network :
        ErrorEntity("Internet problems, check your connection")

    object NotFound :
        ErrorEntity("Error! Not found!")

    data class GenericError(override val message: String) :
        ErrorEntity(message)

    /**
     * Falls back to "Unknown error" when the throwable's message is null, empty or only
     * whitespace; otherwise uses that message as is.
     */
    data class Unknown(val throwable: Throwable) :
        ErrorEntity(
            message = if (throwable.message.isNullOrBlank()) {
                "Unknown error"
            } else {
                throwable.message!!
            }
        )
}
