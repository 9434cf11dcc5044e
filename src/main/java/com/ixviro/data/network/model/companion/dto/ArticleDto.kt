/*
 * Describes an article response for Gson to parse, with nested lists of related topics and related
 * guides. Each property reads the capitalised JSON key named in @SerializedName. Every field is
 * nullable and defaults to null.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor that Gson
 * can use. Keys missing from the JSON then leave their properties null, so callers must null-check
 * each one.
 */
data class ArticleDto(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("HeroImage") val heroImage: String? = null,
    @SerializedName("BackgroundColor") val backgroundColor: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Duration") val duration: String? = null,
    @SerializedName("Tag") val tag: String? = null,
    @SerializedName("PreviewText") val previewText: String? = null,
    @SerializedName("Subheading") val subheading: String? = null,
    @SerializedName("Text") val text: String? = null,
    @SerializedName("RelatedTopics") val relatedTopics: List<RelatedTopic>? = null,
    @SerializedName("RelatedGuides") val relatedGuides: List<RelatedGuide>? = null
) {
    /**
     * NumberOfGuides is parsed as Int, so a non-integer JSON value there makes Gson fail to parse
     * the response.
     */
    data class RelatedTopic(
        @SerializedName("Id") val id: String? = null,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("PreviewImage") val previewImage: String? = null,
        @SerializedName("HeroImage") val heroImage: String? = null,
        @SerializedName("Summary") val summary: String? = null,
        @SerializedName("IntroText") val introText: String? = null,
        @SerializedName("NumberOfGuides") val numberOfGuides: Int? = null,
        @SerializedName("BackgroundColor") val backgroundColor: String? = null,
        @SerializedName("Interest") val interest: String? = null
    )

    /**
     * Number is kept as a String while NumberOfChapters is an Int, so only the chapter count needs
     * a numeric JSON value.
     */
    data class RelatedGuide(
        @SerializedName("GuideId") val guideId: String? = null,
        @SerializedName("GuidePartId") val guidePartId: String? = null,
        @SerializedName("GuidePartTitle") val guidePartTitle: String? = null,
        @SerializedName("Duration") val duration: String? = null,
        @SerializedName("Summary") val summary: String? = null,
        @SerializedName("PreviewImage") val previewImage: String? = null,
        @SerializedName("HeroImage") val heroImage: String? = null,
        @SerializedName("Number") val number: String? = null,
        @SerializedName("NumberOfChapters") val numberOfChapters: Int? = null,
        @SerializedName("BackgroundColor") val backgroundColor: String? = null
    )
}
