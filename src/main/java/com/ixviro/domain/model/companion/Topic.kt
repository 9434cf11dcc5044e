package com.ixviro.domain.model.companion

/**
 * A topic.
 * Each topic can have multiple strategies and guides associated with it.
 */
data class Topic(
    val id: String,
    val title: String,
    val image: String,
    val introText: String,
    val strategies: List<TopicStrategy>,
    val guides: List<TopicGuide>
) {
    /**
     * A strategy card of a topic.
     */
    data class TopicStrategy(
        val id: String,
        val title: String,
        val image: String
    )

    /**
     * A guide card of a topic.
     */
    data class TopicGuide(
        val id: String,
        val number: String,
        val title: String,
        val summary: String,
        val duration: String,
        val image: String,
        val numberOfChapters: Int
    )
}
