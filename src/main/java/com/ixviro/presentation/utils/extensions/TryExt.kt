package com.ixviro.presentation.utils.extensions

import java.util.concurrent.CancellationException

import timber.log.Timber

/**
 * Safely executes a block of code, catching any exceptions that occur
 * and logging them with Timber. Coroutine cancellation exceptions are
 * rethrown to maintain coroutine cancellation behavior.
 *
 * @param block The block of code to execute safely.
 */
inline fun tryToCall(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // Catching Exception also catches coroutine cancellation, so it is rethrown to keep
        // cancellation propagating. Errors that are not Exceptions are never caught here.
        if (e is CancellationException) throw e
        Timber.e(e)
    }
}

/**
 * Safely executes a block of code that returns a value, catching any exceptions
 * that occur and logging them with Timber. Coroutine cancellation exceptions are
 * rethrown to maintain coroutine cancellation behavior.
 *
 * @param block The block of code to execute safely that returns a value.
 * @return The result of the block, or null if an exception occurred.
 */
inline fun <T> tryToGet(block: () -> T): T? {
    return try {
        block()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Timber.e(e)
        // When T is nullable, this null cannot be told apart from a block that returned null.
        null
    }
}
