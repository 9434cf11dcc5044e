/*
 * Holds one topic's display data: id, image, title and its guide count.
 */
package com.ixviro.presentation.feature.companion.topic.browse

data class TopicDvo(
    val id: String,
    val image: String,
    val title: String,
    val numberOfGuides: Int,
)
