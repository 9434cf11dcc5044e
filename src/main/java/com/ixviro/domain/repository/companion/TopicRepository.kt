/*
 * Declares suspend reads of topics: a List of ListedTopic, or one Topic by string id.
 */
package com.ixviro.domain.repository.companion

import com.ixviro.domain.model.companion.ListedTopic
import com.ixviro.domain.model.companion.Topic

interface TopicRepository {
    suspend fun getListedTopics(): List<ListedTopic>
    suspend fun getTopic(topicId: String): Topic
}
