/*
 * Gson request body carrying a list of per-date journal entries, sent under the journalEntries key
 * in list order, plus a sync source string that defaults to "google fit" when the caller passes
 * none.
 */
package com.ixviro.data.network.model.v3.request

import com.google.gson.annotations.SerializedName

/**
 * Stores journal metrics for multiple dates
 */
data class StoreBulkJournalRequest(
    @SerializedName("journalEntries") val journalEntries: List<JournalEntriesItem>,
    @SerializedName("syncSource") val syncSource: String = "google fit"
) {
    /**
     * One day's values: date is required, while moodText and the numeric metrics are optional and
     * default to null; with Gson's default settings those nulls are omitted from the JSON.
     */
    data class JournalEntriesItem(
        @SerializedName("date") val date: String,
        @SerializedName("sleep") val sleep: Int? = null,
        @SerializedName("moodText") val moodText: String? = null,
        @SerializedName("nutrition") val nutrition: Int? = null,
        @SerializedName("mood") val mood: Int? = null,
        @SerializedName("mindfulness") val mindfulness: Int? = null,
        @SerializedName("weight") val weight: Int? = null,
        @SerializedName("steps") val steps: Int? = null,
        @SerializedName("water") val water: Int? = null,
        @SerializedName("heart") val heart: Int? = null
    )
}
