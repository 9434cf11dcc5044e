/*
 * Nullable title, description, icon and link strings for one onboarding status entry, read by
 * Gson.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

data class OnboardingStatusDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("link") val link: String? = null
)
