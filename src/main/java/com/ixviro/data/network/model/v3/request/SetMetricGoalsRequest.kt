/*
 * Gson request body wrapping one nested goals object under the metricGoals key; the outer field
 * and every goal inside it default to null, so a caller can set only the metrics it wants to
 * change.
 */
package com.ixviro.data.network.model.v3.request

import com.google.gson.annotations.SerializedName

/**
 * Updates metric goals
 */
data class SetMetricGoalsRequest(
    @SerializedName("metricGoals") val metricGoals: MetricGoals? = null
) {
    /**
     * Each goal is an optional Int keyed by its metric name; with Gson's default settings null
     * fields are left out of the JSON, so an unset goal is not sent.
     */
    data class MetricGoals(
        @SerializedName("sleep") val sleep: Int? = null,
        @SerializedName("nutrition") val nutrition: Int? = null,
        @SerializedName("mindfulness") val mindfulness: Int? = null,
        @SerializedName("weight") val weight: Int? = null,
        @SerializedName("steps") val steps: Int? = null,
        @SerializedName("water") val water: Int? = null,
        @SerializedName("heart") val heart: Int? = null
    )
}
