/*
 * Holds a competition's id, name, map images, start and end dates, texts and featured flag as Gson
 * maps them from JSON. Each SerializedName string, not the Kotlin property name, decides which
 * JSON key fills the property.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CompetitionOpen(
    @SerializedName("competition_id") val id: Long,
    @SerializedName("competition_name") val name: String,
    @SerializedName("competition_map_img") val mapImage: String,
    @SerializedName("competition_map_img_small") val mapImageSmall: String,
    @SerializedName("competition_startdate") val startDate: Date,
    @SerializedName("competition_enddate") val endDate: Date,
    @SerializedName("competition_definition") val definition: String,
    @SerializedName("competition_summary") val summary: String,
    @SerializedName("competition_featured") val featured: Boolean,
)
