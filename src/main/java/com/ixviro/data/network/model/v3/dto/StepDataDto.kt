/*
 * Carries one step record from JSON: activity and step counts as Long, plus a created Date.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

import java.util.Date

data class StepDataDto(
    @SerializedName("activities")
    val activities: Long,
    @SerializedName("created")
    val created: Date,
    @SerializedName("steps")
    val steps: Long,
)
