/*
 * Describes the JSON shape of a daily content response so Gson can map it into Kotlin objects: the
 * root holds an Answer, which holds a Strategy, which holds one LatestArticle plus lists of
 * RelatedTopicsItem and RelatedGuidesItem. Each property is bound to its JSON key by
 * SerializedName, so Kotlin names can change freely but the annotation strings must match the
 * server keys. Every field is nullable with a null default, so missing keys or JSON nulls leave
 * null, and readers must check each level.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

/**
 * If the response has no Answer key, parsing still succeeds and answer is null.
 */
data class DailyContentDto(
    @SerializedName("Answer") val answer: Answer? = null
) {
    /**
     * Duration is read as text rather than a number, so any arithmetic on it needs parsing first.
     */
    data class LatestArticle(
        @SerializedName("PreviewText") val previewText: String? = null,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("PreviewImage") val previewImage: String? = null,
        @SerializedName("Duration") val duration: String? = null,
        @SerializedName("Id") val id: String? = null,
        @SerializedName("Tag") val tag: String? = null,
        @SerializedName("HeroImage") val heroImage: String? = null,
        @SerializedName("BackgroundColor") val backgroundColor: String? = null
    )

    /**
     * Number is kept as a string while NumberOfChapters is read as an Int.
     */
    data class RelatedGuidesItem(
        @SerializedName("GuidePartId") val guidePartId: String? = null,
        @SerializedName("Number") val number: String? = null,
        @SerializedName("GuidePartTitle") val guidePartTitle: String? = null,
        @SerializedName("Summary") val summary: String? = null,
        @SerializedName("Duration") val duration: String? = null,
        @SerializedName("PreviewImage") val previewImage: String? = null,
        @SerializedName("HeroImage") val heroImage: String? = null,
        @SerializedName("GuideId") val guideId: String? = null,
        @SerializedName("NumberOfChapters") val numberOfChapters: Int? = null,
        @SerializedName("BackgroundColor") val backgroundColor: String? = null
    )

    data class RelatedTopicsItem(
        @SerializedName("Title") val title: String? = null,
        @SerializedName("Summary") val summary: String? = null,
        @SerializedName("PreviewImage") val previewImage: String? = null,
        @SerializedName("Id") val id: String? = null,
        @SerializedName("HeroImage") val heroImage: String? = null,
        @SerializedName("IntroText") val introText: String? = null,
        @SerializedName("NumberOfGuides") val numberOfGuides: Int? = null,
        @SerializedName("BackgroundColor") val backgroundColor: String? = null
    )

    data class Answer(
        @SerializedName("Strategy") val strategy: Strategy? = null,
        @SerializedName("Text") val text: String? = null,
        @SerializedName("Id") val id: String? = null
    )

    /**
     * The topics list is read from the key Relatedtopics with a lowercase t; Gson matches keys
     * case-sensitively, so this spelling must stay exactly as the server sends it.
     */
    data class Strategy(
        @SerializedName("NotificationCounter") val notificationCounter: Int? = null,
        @SerializedName("Relatedtopics") val relatedTopics: List<RelatedTopicsItem>? = null,
        @SerializedName("LatestArticle") val latestArticle: LatestArticle? = null,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("DeepLinkURL") val deepLinkURL: String? = null,
        @SerializedName("Duration") val duration: String? = null,
        @SerializedName("PreviewImage") val previewImage: String? = null,
        @SerializedName("RelatedGuides") val relatedGuides: List<RelatedGuidesItem>? = null,
        @SerializedName("TopicTitle") val topicTitle: String? = null,
        @SerializedName("ContentFree") val contentFree: Boolean? = null,
        @SerializedName("Summary") val summary: String? = null,
        @SerializedName("Id") val id: String? = null,
        @SerializedName("HeroImage") val heroImage: String? = null,
        @SerializedName("BackgroundColor") val backgroundColor: String? = null
    )
}
