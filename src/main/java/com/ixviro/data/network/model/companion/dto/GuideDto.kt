/*
 * Describes a companion guide as it arrives over the network, so that Gson can fill it from JSON.
 * @SerializedName maps the JSON's capitalised keys to camel-case properties. The guide nests four
 * kinds of record: one next guide, plus lists of related topics, chapters and related strategies.
 * Every property is nullable and defaults to null, so a missing key leaves null instead of failing
 * the parse, and callers must check each value before use. Number is a String on the guide and the
 * next guide but an Int on a chapter, and Duration and Timestamp stay raw strings with no parsing
 * here.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

/**
 * Companion guide DTO
 */
data class GuideDto(
    @SerializedName("RelatedTopics")
    val relatedTopics: List<RelatedTopicsItem>? = null,
    @SerializedName("AudioWithBackingMusicExt")
    val audioWithBackingMusicExt: String? = null,
    @SerializedName("NextGuide")
    val nextGuide: NextGuide? = null,
    @SerializedName("HideChaptersNumberText")
    val hideChaptersNumberText: Boolean? = null,
    @SerializedName("PreviewImage")
    val previewImage: String? = null,
    @SerializedName("AudioWithBackingMusicSize")
    val audioWithBackingMusicSize: Int? = null,
    @SerializedName("NumberOfChapters")
    val numberOfChapters: Int? = null,
    @SerializedName("Number")
    val number: String? = null,
    @SerializedName("ContentFree")
    val contentFree: Boolean? = null,
    @SerializedName("PromotedImage")
    val promotedImage: String? = null,
    @SerializedName("HeroImage")
    val heroImage: String? = null,
    @SerializedName("AudioWithBackingMusicId")
    val audioWithBackingMusicId: Int? = null,
    @SerializedName("RelatedStrategies")
    val relatedStrategies: List<RelatedStrategiesItem>? = null,
    @SerializedName("Tags")
    val tags: List<String>? = null,
    @SerializedName("AudioWithBackingMusicPath")
    val audioWithBackingMusicPath: String? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Duration")
    val duration: String? = null,
    @SerializedName("GuideId")
    val guideId: String? = null,
    @SerializedName("TopicTitle")
    val topicTitle: String? = null,
    @SerializedName("DescriptiveText")
    val descriptiveText: String? = null,
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Chapters")
    val chapters: List<ChaptersItem>? = null,
    @SerializedName("IntroText")
    val introText: String? = null,
    @SerializedName("PlayerImage")
    val playerImage: String? = null,
    @SerializedName("BackgroundColor")
    val backgroundColor: String? = null
) {
    // Holds a summary of the guide that follows this one, read from the NextGuide object. It
    // repeats a subset of the guide's own keys and adds ArticleDisplayOrder, and the whole field
    // is null when NextGuide is absent.
    data class NextGuide(
        @SerializedName("ArticleDisplayOrder")
        val articleDisplayOrder: Int? = null,
        @SerializedName("DescriptiveText")
        val descriptiveText: String? = null,
        @SerializedName("Number")
        val number: String? = null,
        @SerializedName("ContentFree")
        val contentFree: Boolean? = null,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("HideChaptersNumberText")
        val hideChaptersNumberText: Boolean? = null,
        @SerializedName("PreviewImage")
        val previewImage: String? = null,
        @SerializedName("Duration")
        val duration: String? = null,
        @SerializedName("Id")
        val id: String? = null,
        @SerializedName("NumberOfChapters")
        val numberOfChapters: Int? = null
    )

    // Holds one entry of the RelatedTopics array. NumberOfGuides is an Int, so a JSON value that
    // is not a whole number makes Gson throw while parsing.
    data class RelatedTopicsItem(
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

    // Holds one entry of the Chapters array. Its Number is an Int while the guide's own Number is
    // a String, and Timestamp is kept as text.
    data class ChaptersItem(
        @SerializedName("Number")
        val number: Int? = null,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("Text")
        val text: String? = null,
        @SerializedName("Timestamp")
        val timestamp: String? = null
    )

    // Holds one entry of the RelatedStrategies array: only a title, preview image, id and
    // background colour, each null when its key is absent.
    data class RelatedStrategiesItem(
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("PreviewImage")
        val previewImage: String? = null,
        @SerializedName("Id")
        val id: String? = null,
        @SerializedName("BackgroundColor")
        val backgroundColor: String? = null
    )
}
