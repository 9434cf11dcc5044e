/*
 * Gson-mapped onboarding status entry with a title, description, icon and link, each null when
 * absent from the JSON.
 */
package com.ixviro.data.network.model

import com.google.gson.annotations.SerializedName

class OnboardingStatusResponse(
	@SerializedName("title") val title: String? = null,
	@SerializedName("description") val description: String? = null,
	@SerializedName("icon") val icon: String? = null,
	@SerializedName("link") val link: String? = null
)
