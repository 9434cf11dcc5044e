/*
 * Returns the listed topics exactly as the topic repository supplies them, with no filtering or
 * sorting here.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.ListedTopic
import com.ixviro.domain.repository.companion.TopicRepository

class GetListedTopicsInteractor(
    private val topicRepository: TopicRepository,
) {
    suspend operator fun invoke(): List<ListedTopic> = topicRepository.getListedTopics()
}
