package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * The update check for this build: whether a newer version exists, whether it must be installed,
 * and which version it is. Every field is nullable with a null default.
 */
data class AppVersionStatusDto(
    @SerializedName("isUpdateAvailable") val isUpdateAvailable: Boolean? = null,
    @SerializedName("isForceUpdate") val isForceUpdate: Boolean? = null,
    @SerializedName("targetVersion") val targetVersion: String? = null,
)
