package com.ixviro.data.repository

import android.content.SharedPreferences
import com.ixviro.data.network.model.v3.mapper.AppVersionStatusV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.persistance.PrefsKey
import com.ixviro.domain.model.AppVersionStatus
import com.ixviro.domain.repository.AppVersionRepository

/**
 * Asks the server whether this build is outdated; the version the member chose to skip is kept in
 * SharedPreferences.
 */
class AppVersionRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val appVersionStatusV3ModelMapper: AppVersionStatusV3ModelMapper,
    private val sharedPreferences: SharedPreferences,
) : AppVersionRepository {

    /**
     * A response without data fails with NullPointerException.
     */
    override suspend fun checkVersionUpdates(): AppVersionStatus {
        val response = apiV3Service.checkForUpdates(BUILD_NUMBER)
        return appVersionStatusV3ModelMapper.toDomain(response.data!!)
    }

    override var skipVersion: String?
        get() = sharedPreferences.getString(PrefsKey.APP_VERSION_SKIP_VERSION, null)
        set(value) = sharedPreferences.edit().putString(PrefsKey.APP_VERSION_SKIP_VERSION, value).apply()

    companion object {
        // The build number of this release (version 4.11.0, build 891, as Settings shows it).
        private const val BUILD_NUMBER = "891"
    }
}
