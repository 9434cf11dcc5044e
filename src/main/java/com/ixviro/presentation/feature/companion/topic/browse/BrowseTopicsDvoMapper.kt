/*
 * Groups flat ListedTopic entries into per-interest display rows.
 */
package com.ixviro.presentation.feature.companion.topic.browse

import com.ixviro.domain.model.companion.ListedTopic

class BrowseTopicsDvoMapper {
    /**
     * Interests and their topics keep their first-seen order, so A(x), B(y), C(x) gives [x: A, C]
     * then [y: B].
     */
    fun toDvo(topics: List<ListedTopic>): List<InterestDvo> =
        topics.groupBy { it.interest }.map { (interest, topics) ->
            InterestDvo(interest, topics.map { topic -> toDvo(topic) })
        }

    fun toDvo(topic: ListedTopic) = with(topic) {
        TopicDvo(id, image, title, numberOfGuides)
    }
}
