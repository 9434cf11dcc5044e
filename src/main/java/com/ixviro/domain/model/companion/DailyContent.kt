/*
 * Groups one day's companion content: a required strategy task, plus a guide, latest workshop,
 * latest article and related topic, each of which may be null.
 */
package com.ixviro.domain.model.companion

data class DailyContent(
    val strategy: Task,
    val guide: Task?,
    val latestWorkshop: Workshop?,
    val latestArticle: Article?,
    val relatedTopic: Topic?
) {
    /**
     * The strategy and the guide share this shape, so each carries its own isRead flag.
     */
    data class Task(
        val id: String,
        val title: String,
        val duration: String,
        val image: String,
        val summary: String,
        val isRead: Boolean
    )

    data class Article(
        val id: String,
        val title: String,
        val duration: String,
        val image: String,
        val summary: String,
        val tag: String
    )

    data class Topic(
        val id: String,
        val title: String,
        val image: String,
        val summary: String
    )
}
