/*
 * Defaults its message to "Unknown error", which the handler surfaces as a GenericError.
 */
package com.ixviro.presentation.utils.result

data class UnknownException(override val message: String = "Unknown error") : Throwable()
