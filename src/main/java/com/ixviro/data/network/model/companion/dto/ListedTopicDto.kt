/*
 * Gson fills one listed topic from PascalCase JSON keys. All nine fields are nullable with null
 * defaults, so a missing NumberOfGuides is null rather than zero.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

data class ListedTopicDto(

    @SerializedName("Interest")
    val interest: String? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("Summary")
    val summary: String? = null,

    @SerializedName("PreviewImage")
    val previewImage: String? = null,

    @SerializedName("Id")
    val id: String? = null,

    @SerializedName("HeroImage")
    val heroImage: String? = null,

    @SerializedName("IntroText")
    val introText: String? = null,

    @SerializedName("NumberOfGuides")
    val numberOfGuides: Int? = null,

    @SerializedName("BackgroundColor")
    val backgroundColor: String? = null
)
