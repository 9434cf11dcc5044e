/*
 * Loads one topic by id by forwarding the id to the topic repository and returning its result.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.Topic
import com.ixviro.domain.repository.companion.TopicRepository

class GetTopicInteractor(
    private val topicRepository: TopicRepository,
) {
    suspend operator fun invoke(topicId: String): Topic {
        return topicRepository.getTopic(topicId)
    }
}
