/*
 * Suspending update check and a nullable, settable skipVersion.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.AppVersionStatus

interface AppVersionRepository {
    suspend fun checkVersionUpdates(): AppVersionStatus

    var skipVersion: String?
}
