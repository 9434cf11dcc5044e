/*
 * Serves topics from the companion API, either one topic by id or the listed topics, unwrapping
 * each response's data envelope and converting DTOs with one shared mapper.
 */
package com.ixviro.data.repository.companion

import com.ixviro.data.network.model.companion.dto.ListedTopicDto
import com.ixviro.data.network.model.companion.dto.TopicDto
import com.ixviro.data.network.model.companion.mapper.TopicCompanionModelMapper
import com.ixviro.data.network.model.v3.response.DataResponse
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.domain.model.companion.ListedTopic
import com.ixviro.domain.model.companion.Topic
import com.ixviro.domain.repository.companion.TopicRepository

class DefaultTopicRepository(
    private val companionApi: CompanionApi,
    private val topicCompanionModelMapper: TopicCompanionModelMapper
) : TopicRepository {

    override suspend fun getTopic(topicId: String): Topic {
        val envelope: DataResponse<TopicDto> = companionApi.getTopic(topicId)
        // A null data field throws NullPointerException here rather than yielding a topic.
        return topicCompanionModelMapper.toDomain(envelope.data!!)
    }

    override suspend fun getListedTopics(): List<ListedTopic> {
        val envelope: DataResponse<List<ListedTopicDto>> = companionApi.getListedTopics()
        // Each DTO is converted on its own, so an empty list gives an empty result, while a null
        // list throws.
        return envelope.data!!.map { dto: ListedTopicDto ->
            topicCompanionModelMapper.toDomain(dto)
        }
    }
}
