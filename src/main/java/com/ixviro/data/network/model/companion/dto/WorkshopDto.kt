/*
 * Describes, as Gson-mapped data classes, the JSON of one workshop record with its nested expert
 * reflection, related content groups, guides and topics. Gson reads each capitalized JSON key into
 * the property named by its SerializedName annotation, so Kotlin names may change freely but the
 * annotation strings must match the server keys exactly. No logic lives here; dates, URLs, colors
 * and durations stay raw strings, and any parsing is left to the code that uses them.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Kotlin also generates a no-argument
 * constructor; Gson can use it, and any key missing from the JSON simply stays null. Callers must
 * null-check each field, including Boolean flags such as contentFree or isUserRegistered, where
 * null is distinct from false.
 */
data class WorkshopDto(
    @SerializedName("Instructor")
    val instructor: String? = null,
    @SerializedName("PreviewImage")
    val previewImage: String? = null,
    @SerializedName("PastIntroText")
    val pastIntroText: String? = null,
    @SerializedName("StartDate")
    val startDate: String? = null,
    @SerializedName("JoiningUrlTitle")
    val joiningUrlTitle: String? = null,
    @SerializedName("ContentFree")
    val contentFree: Boolean? = null,
    @SerializedName("ExpertReflection")
    val expertReflection: ExpertReflection? = null,
    @SerializedName("HeroImage")
    val heroImage: String? = null,
    @SerializedName("DocumentTitle")
    val documentTitle: String? = null,
    @SerializedName("AreReflectionsAllowed")
    val areReflectionsAllowed: Boolean? = null,
    @SerializedName("IsUserRegistered")
    val isUserRegistered: Boolean? = null,
    @SerializedName("WorksheetUrl")
    val worksheetUrl: String? = null,
    @SerializedName("DocumentUrl")
    val documentUrl: String? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("RelatedContent")
    val relatedContent: List<RelatedContentItem>? = null,
    @SerializedName("EndDate")
    val endDate: String? = null,
    @SerializedName("JoiningUrl")
    val joiningUrl: String? = null,
    @SerializedName("VideoUrl")
    val videoUrl: String? = null,
    @SerializedName("CalendarNote")
    val calendarNote: String? = null,
    @SerializedName("Length")
    val length: String? = null,
    @SerializedName("JoiningDetails")
    val joiningDetails: String? = null,
    @SerializedName("WorksheetTitle")
    val worksheetTitle: String? = null,
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("IntroText")
    val introText: String? = null,
    @SerializedName("VideoTitle")
    val videoTitle: String? = null,
    @SerializedName("BackgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("RelatedGuides")
    val relatedGuides: List<RelatedGuide>? = null,
    @SerializedName("RelatedTopics")
    val relatedTopics: List<RelatedTopic>? = null
) {
    // A nested Kotlin class is static by default, so Gson builds it without needing an enclosing
    // WorkshopDto instance.
    data class ExpertReflection(
        @SerializedName("Text")
        val text: String? = null,
        @SerializedName("CreatedOn")
        val createdOn: String? = null,
        @SerializedName("ExpertPicture")
        val expertPicture: String? = null,
        @SerializedName("ExpertFullName")
        val expertFullName: String? = null
    )

    // Holds only the string ids of related items, not the items themselves;
    // relatedContentDisplayOrder is nullable, so any sort on it must decide where null entries go.
    data class RelatedContentItem(
        @SerializedName("RelatedContentDisplayOrder")
        val relatedContentDisplayOrder: Int? = null,
        @SerializedName("RelatedContentIds")
        val relatedContentIds: List<String>? = null,
        @SerializedName("Name")
        val name: String? = null
    )

    // guideId together with guidePartId names one guide part; number is kept as text, unlike
    // numberOfChapters, so numeric comparison needs parsing first.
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
        val backgroundColor: String? = null
    )

    // numberOfGuides is a count sent by the server, not derived from any list in these classes.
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
        val backgroundColor: String? = null
    )
}
