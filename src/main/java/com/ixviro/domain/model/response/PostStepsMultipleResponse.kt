/*
 * Gson maps "entries_updated" into entriedUpdated and "warning" into warnings, where each key
 * holds a list of strings.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

data class PostStepsMultipleResponse (
    @SerializedName("entries_updated")
    val entriedUpdated: Boolean,
    @SerializedName("warning")
    val warnings : Map<String, ArrayList<String>>,
)
