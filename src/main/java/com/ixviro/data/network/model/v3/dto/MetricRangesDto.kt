/*
 * Groups an optional range for each of seven metrics (sleep, nutrition, mood, mindfulness, weight,
 * water, heart).
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * Each property reads its JSON key by exact name, and a metric missing from the payload leaves its
 * property null.
 */
data class MetricRangesDto(
    @SerializedName("sleep") val sleep: MetricRangeDto? = null,
    @SerializedName("nutrition") val nutrition: MetricRangeDto? = null,
    @SerializedName("mood") val mood: MetricRangeDto? = null,
    @SerializedName("mindfulness") val mindfulness: MetricRangeDto? = null,
    @SerializedName("weight") val weight: MetricRangeDto? = null,
    @SerializedName("water") val water: MetricRangeDto? = null,
    @SerializedName("heart") val heart: MetricRangeDto? = null
)
