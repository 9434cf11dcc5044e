/*
 * Gson-mapped mood word lists keyed by mood name; keys match exactly, including upper-case "OKAY",
 * and a missing key leaves null.
 */
package com.ixviro.data.network.model

import com.google.gson.annotations.SerializedName

class MoodValuesResponse(
	@SerializedName("Awesome") val awesome: List<String>? = null,
	@SerializedName("Good") val good: List<String>? = null,
	@SerializedName("OKAY") val oKAY: List<String>? = null,
	@SerializedName("Sad") val sad: List<String>? = null,
	@SerializedName("Terrible") val terrible: List<String>? = null
)
