/*
 * Gson-mapped unit string plus integer min and max for one metric; absent keys stay null.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

data class MetricRangeDto(
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("min") val min: Int? = null,
    @SerializedName("max") val max: Int? = null
)
