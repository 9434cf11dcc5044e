/*
 * Models one article and its related guides and topics as immutable data classes with value
 * equality; image, colour and duration stay raw strings.
 */
package com.ixviro.domain.model.companion

data class Article(
    val id: String,
    val title: String,
    val image: String,
    val backgroundColor: String,
    val duration: String,
    val text: String,
    val tag: String,
    val relatedGuides: List<RelatedGuide>,
    val relatedTopics: List<RelatedTopic>
) {
    /**
     * The guide number stays a String while numberOfChapters is an Int, so only the chapter count
     * is numeric.
     */
    data class RelatedGuide(
        val id: String,
        val guidePartTitle: String,
        val duration: String,
        val summary: String,
        val image: String,
        val number: String,
        val numberOfChapters: Int,
        val backgroundColor: String
    )

    data class RelatedTopic(
        val id: String,
        val title: String,
        val image: String,
        val summary: String,
        val introText: String,
        val numberOfGuides: Int,
        val backgroundColor: String
    )
}
