/*
 * Workshop holds one workshop's data as immutable values: zoned start and end times, text and URL
 * fields, the user's registration flag, and lists of related guides and topics as nested data
 * classes. Nothing here checks or orders these values, and equality and copy come from the data
 * class.
 */
package com.ixviro.domain.model.companion

import org.threeten.bp.ZonedDateTime

data class Workshop(
    val id: String,
    val title: String,
    val duration: String,
    val image: String,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val joiningUrl: String,
    val introText: String,
    val pastIntroText: String,
    val instructor: String,
    val worksheetUrl: String,
    val documentUrl: String,
    val videoUrl: String,
    val joiningUrlTitle: String,
    val isUserRegistered: Boolean,
    val relatedGuides: List<RelatedGuide>,
    val relatedTopics: List<RelatedTopic>
) {
    /**
     * One related guide entry, where number stays a String while numberOfChapters is an Int.
     */
    data class RelatedGuide(
        val id: String,
        val guidePartTitle: String,
        val duration: String,
        val summary: String,
        val image: String,
        val number: String,
        val numberOfChapters: Int,
        val backgroundColor: String,
    )

    data class RelatedTopic(
        val id: String,
        val title: String,
        val image: String,
        val summary: String,
        val introText: String,
        val numberOfGuides: Int,
        val backgroundColor: String,
    )
}
