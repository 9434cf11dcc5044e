/*
 * Its message may be null; the handler then substitutes "Unknown error".
 */
package com.ixviro.presentation.utils.result

data class ResponseException(override val message: String?) : Throwable()
