package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * A milestone on a challenge map, reached at steps. image is the icon; imageLarge and video are
 * the URLs of the larger picture and the video, and moreInfoLink a page to read more. Every field
 * is nullable with a null default.
 */
data class CompetitionMilestoneDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("steps") val steps: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("imageLarge") val imageLarge: String? = null,
    @SerializedName("video") val video: String? = null,
    @SerializedName("moreInfoLink") val moreInfoLink: String? = null,
)
