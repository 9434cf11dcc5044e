/*
 * Holds the JSON shape of one strategy as Gson reads it, along with a nested list of related
 * guides and a list of related topics. Each property gets its JSON key from a SerializedName
 * annotation. Kotlin property names can be renamed freely, but the annotation strings must match
 * the incoming keys exactly.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call, and
 * any key missing from the JSON leaves its property null. Gson matches names case-sensitively, so
 * relatedTopics fills only from a key spelled exactly Relatedtopics.
 */
data class StrategyDto(
    @SerializedName("Id")
    val id: String? = null,

    @SerializedName("TopicTitle")
    val topicTitle: String? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("PreviewImage")
    val previewImage: String? = null,

    @SerializedName("HeroImage")
    val heroImage: String? = null,

    @SerializedName("BackgroundColor")
    val backgroundColor: String? = null,

    @SerializedName("Duration")
    val duration: String? = null,

    @SerializedName("Text")
    val text: String? = null,

    @SerializedName("Tags")
    val tags: List<String>? = null,

    @SerializedName("RelatedGuides")
    val relatedGuides: List<RelatedGuide>? = null,

    @SerializedName("Relatedtopics")
    val relatedTopics: List<RelatedTopic>? = null,
) {
    /**
     * One entry of RelatedGuides. number is read as text, but numberOfChapters is an Int, so a
     * non-numeric NumberOfChapters value makes Gson fail the whole parse.
     */
    data class RelatedGuide(
        @SerializedName("GuideId")
        val guideId: String? = null,

        @SerializedName("GuidePartId")
        val guidePartId: String? = null,

        @SerializedName("GuidePartTitle")
        val guidePartTitle: String? = null,

        @SerializedName("Duration")
        val duration: String? = null,

        @SerializedName("Summary")
        val summary: String? = null,

        @SerializedName("PreviewImage")
        val previewImage: String? = null,

        @SerializedName("HeroImage")
        val heroImage: String? = null,

        @SerializedName("Number")
        val number: String? = null,

        @SerializedName("NumberOfChapters")
        val numberOfChapters: Int? = null,

        @SerializedName("BackgroundColor")
        val backgroundColor: String? = null,
    )

    /**
     * One entry of the related topics list. It reuses the Id, Title, image and BackgroundColor key
     * names of the enclosing strategy.
     */
    data class RelatedTopic(
        @SerializedName("Id")
        val id: String? = null,

        @SerializedName("Title")
        val title: String? = null,

        @SerializedName("PreviewImage")
        val previewImage: String? = null,

        @SerializedName("HeroImage")
        val heroImage: String? = null,

        @SerializedName("Summary")
        val summary: String? = null,

        @SerializedName("IntroText")
        val introText: String? = null,

        @SerializedName("NumberOfGuides")
        val numberOfGuides: Int? = null,

        @SerializedName("BackgroundColor")
        val backgroundColor: String? = null,
    )
}
