package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * An exercise activity: conversionRate steps per unit of conversionMetric ("minutes" or another
 * unit). Every field is nullable with a null default, so a missing key stays null.
 */
data class ActivitySpecificationDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("conversionRate") val conversionRate: Int? = null,
    @SerializedName("conversionMetric") val conversionMetric: String? = null,
)
