/*
 * Immutable value types for a strategy entry and the guides and topics linked to it; as Kotlin
 * data classes they get structural equality and copy.
 */
package com.ixviro.domain.model.companion

data class Strategy(
    val id: String,
    val topicTitle: String,
    val title: String,
    val image: String,
    val backgroundColor: String,
    val duration: String,
    val text: String,
    val tags: List<String>,
    val relatedGuides: List<RelatedGuide>,
    val relatedTopics: List<RelatedTopic>
) {
    /**
     * Summary of a linked guide; number is held as text, while numberOfChapters is an Int count.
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

    /**
     * Summary of a linked topic, with its guide count held in numberOfGuides.
     */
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
