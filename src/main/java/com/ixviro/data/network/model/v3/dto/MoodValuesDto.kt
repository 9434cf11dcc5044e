/*
 * Maps each of five mood levels to a nullable list of strings.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys exactly, so "OKAY" must arrive upper-case while the other four are
 * capitalized.
 */
data class MoodValuesDto(
    @SerializedName("Awesome") val awesome: List<String>? = null,
    @SerializedName("Good") val good: List<String>? = null,
    @SerializedName("OKAY") val okay: List<String>? = null,
    @SerializedName("Sad") val sad: List<String>? = null,
    @SerializedName("Terrible") val terrible: List<String>? = null
)
