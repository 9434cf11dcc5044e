package com.ixviro.data.repository

import android.content.SharedPreferences
import com.ixviro.data.persistance.PrefsKey
import com.ixviro.domain.model.Session
import com.ixviro.domain.repository.SessionRepository

/**
 * Keeps the session in SharedPreferences, so a signed-in member stays signed in across restarts.
 * The session is null when no token is stored; userId and programId read -1 until they are set.
 */
class SessionRepositoryImpl(private val sharedPreferences: SharedPreferences) : SessionRepository {

    override var session: Session?
        get() {
            val token = sharedPreferences.getString(PrefsKey.API_V3_TOKEN, null) ?: return null
            val refreshToken = sharedPreferences.getString(PrefsKey.API_V3_REFRESH_TOKEN, null) ?: ""
            return Session(token, refreshToken)
        }
        set(value) {
            sharedPreferences.edit()
                .putString(PrefsKey.API_V3_TOKEN, value?.apiV3Token)
                .putString(PrefsKey.API_V3_REFRESH_TOKEN, value?.refreshToken)
                .apply()
        }

    override var userId: Long
        get() = sharedPreferences.getLong(PrefsKey.USER_ID, -1L)
        set(value) = sharedPreferences.edit().putLong(PrefsKey.USER_ID, value).apply()

    /**
     * Empty when there is no session.
     */
    override val apiV3Token: String
        get() = session?.apiV3Token ?: ""

    override var programId: Long
        get() = sharedPreferences.getLong(PrefsKey.PROGRAM_ID, -1L)
        set(value) = sharedPreferences.edit().putLong(PrefsKey.PROGRAM_ID, value).apply()

    override var isFirstOpen: Boolean
        get() = sharedPreferences.getBoolean(PrefsKey.IS_FIRST_OPEN, false)
        set(value) = sharedPreferences.edit().putBoolean(PrefsKey.IS_FIRST_OPEN, value).apply()

    /**
     * Forgets the session, user and program; isFirstOpen is kept, as it belongs to the install.
     */
    override fun clear() {
        sharedPreferences.edit()
            .remove(PrefsKey.API_V3_TOKEN)
            .remove(PrefsKey.API_V3_REFRESH_TOKEN)
            .remove(PrefsKey.USER_ID)
            .remove(PrefsKey.PROGRAM_ID)
            .apply()
    }
}
