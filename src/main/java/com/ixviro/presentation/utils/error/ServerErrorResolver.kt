/*
 * Logs every error, then reports only network response exceptions as handled; callers get false
 * for any other throwable and must handle it.
 */
package com.ixviro.presentation.utils.error

import com.ixviro.data.network.model.ResponseException

import timber.log.Timber

class ServerErrorResolver {
    fun resolve(error: Throwable): Boolean {
        Timber.e(error)
        return when (error) {
            is ResponseException.Network -> {
                true
            }
            else -> {
                false //by default wasn't handled
            }
        }
    }
}
