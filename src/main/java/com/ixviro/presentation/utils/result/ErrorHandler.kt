/*
 * Maps a throwable to an ErrorEntity, or to null when none applies.
 */
package com.ixviro.presentation.utils.result

interface ErrorHandler {
    fun getError(throwable: Throwable): ErrorEntity?
}
