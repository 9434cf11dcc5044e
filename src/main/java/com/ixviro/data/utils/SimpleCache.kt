/*
 * Keeps one fetched value for up to a minute. A mutex serializes access, so concurrent callers
 * wait for a single fetch.
 */
package com.ixviro.data.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SimpleCache<T : Any?> {

    private var cached: T? = null
    private val mutex = Mutex()
    private var lastFetch = 0L

    suspend fun get(fetch: suspend () -> T): T {
        return mutex.withLock {
            // Expiry counts from the last fetch: fetched at 10000 ms, a call at 70000 still hits,
            // and one at 70001 refetches.
            if (System.currentTimeMillis() - lastFetch > CACHE_EXPIRE_TIME) {
                cached = null
            }
            // A null result is never served from the cache, so a fetch that returns null runs
            // again on every call.
            cached?.let {
                return it
            }
            return fetch().also {
                lastFetch = System.currentTimeMillis()
                cached = it
            }
        }
    }

    suspend fun clear() = mutex.withLock {
        cached = null
    }

    companion object {
        private const val CACHE_EXPIRE_TIME = 60 * 1000L // 1 min
    }
}
