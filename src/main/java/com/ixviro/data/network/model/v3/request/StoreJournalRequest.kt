/*
 * Describes the body of a request that stores a journal entry, with fields mapped to JSON keys
 * through Gson's SerializedName. Nested ActivityData entries add per-metric amounts to the entry.
 */
package com.ixviro.data.network.model.v3.request

import com.google.gson.annotations.SerializedName

/**
 * Every top-level field is nullable and defaults to null, so callers can build an instance with
 * named arguments for any subset of the fields.
 */
data class StoreJournalRequest(
    @SerializedName("memberId")
    val memberId: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("visibility")
    val visibility: Int? = null,
    @SerializedName("steps")
    val steps: Int? = null,
    @SerializedName("activities")
    val activities: Long? = null,
    @SerializedName("water")
    val water: Int? = null,
    @SerializedName("mood")
    val mood: Int? = null,
    @SerializedName("moodText")
    val moodText: String? = null,
    @SerializedName("nutrition")
    val nutrition: Int? = null,
    @SerializedName("weight")
    val weight: Int? = null,
    @SerializedName("sleep")
    val sleep: Int? = null,
    @SerializedName("heart")
    val heart: Int? = null,
    @SerializedName("mindfulness")
    val mindfulness: Int? = null,
    @SerializedName("activityData")
    val activityData: List<ActivityData>? = null,
) {
    /**
     * Unlike the outer fields, none of these fields is nullable or has a default, so each entry
     * must supply metricId, metricAmount, steps and delete.
     */
    data class ActivityData(
        @SerializedName("metricId")
        val metricId: Long,
        @SerializedName("metricAmount")
        val metricAmount: Int,
        @SerializedName("steps")
        val steps: Long,
        @SerializedName("delete")
        val delete: Int,
    )
}
