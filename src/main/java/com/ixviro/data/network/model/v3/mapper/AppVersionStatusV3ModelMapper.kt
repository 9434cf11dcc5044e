/*
 * Converts the app version status DTO into the domain AppVersionStatus, turning each missing flag
 * into false and a missing target version into an empty string.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.AppVersionStatusDto
import com.ixviro.domain.model.AppVersionStatus

class AppVersionStatusV3ModelMapper {
    fun toDomain(dto: AppVersionStatusDto): AppVersionStatus {
        val isForceUpdate = dto.isForceUpdate ?: false
        val isUpdateAvailable = dto.isUpdateAvailable ?: false
        val targetVersion = dto.targetVersion ?: ""

        return AppVersionStatus(
            updateAvailable = isUpdateAvailable,
            forceUpdate = isForceUpdate,
            targetVersion = targetVersion,
        )
    }
}
