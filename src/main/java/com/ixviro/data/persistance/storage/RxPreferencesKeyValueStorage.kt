/*
 * Implements the key-value contract on SharedPreferences: writes go straight through an editor,
 * while reads come from rx-preferences wrappers over the same preferences, so an open read stream
 * sees later writes.
 */
package com.ixviro.data.persistance.storage

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.ixviro.data.persistance.RxKeyValueStorage
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

class RxPreferencesKeyValueStorage(
    private val sharedPreferences: SharedPreferences
) : RxKeyValueStorage {

    /**
     * Must wrap the same SharedPreferences that the put and remove methods edit, or the read
     * streams would miss those changes.
     */
    private val rxPrefs = RxSharedPreferences.create(sharedPreferences)

    override fun putBoolean(key: String, value: Boolean): Completable {
        // Nothing is written until the Completable is subscribed; apply() updates memory at once
        // and persists to disk in the background.
        return Completable.fromAction {
            sharedPreferences.edit().putBoolean(key, value).apply()
        }
    }

    override fun getBoolean(key: String, defValue: Boolean): Flowable<Boolean> {
        // Emits the stored value on subscription and again on each change of this key.
        return rxPrefs.getBoolean(key, defValue).toFlowable()
    }

    override fun getString(key: String, defValue: String): Flowable<String> {
        return rxPrefs.getString(key, defValue).toFlowable()
    }

    override fun putString(key: String, value: String): Completable {
        return Completable.fromAction {
            sharedPreferences.edit().putString(key, value).apply()
        }
    }

    override fun putLong(key: String, value: Long): Completable {
        return Completable.fromAction {
            sharedPreferences.edit().putLong(key, value).apply()
        }
    }

    override fun getLong(key: String, defValue: Long): Flowable<Long> {
        return rxPrefs.getLong(key, defValue).toFlowable()
    }

    override fun remove(key: String): Completable {
        return Completable.fromAction {
            // After removal, open read streams for this key emit their default value again.
            sharedPreferences.edit().remove(key).apply()
        }
    }

    // Keeps only the latest preference value when the consumer falls behind
    private fun <T> Preference<T>.toFlowable(): Flowable<T> {
        return asObservable().toFlowable(BackpressureStrategy.LATEST)
    }
}
