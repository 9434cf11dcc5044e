/*
 * Reactive key-value store contract: each write or removal is a Completable, and each read is a
 * Flowable of the typed value that falls back to the given default when the key is absent.
 */
package com.ixviro.data.persistance

import io.reactivex.Completable
import io.reactivex.Flowable

interface RxKeyValueStorage {

    fun putBoolean(key: String, value: Boolean): Completable

    fun getBoolean(key: String, defValue: Boolean): Flowable<Boolean>

    fun getString(key: String, defValue: String): Flowable<String>

    fun putString(key: String, value: String): Completable

    fun putLong(key: String, value: Long): Completable

    fun getLong(key: String, defValue: Long): Flowable<Long>

    fun remove(key: String): Completable
}
