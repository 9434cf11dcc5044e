/*
 * Maps topic detail and topic list data into domain models. The TopicDto overload delegates its
 * strategy and guide lists to the nested-item overloads, while ListedTopicDto is mapped on its
 * own. Null strings become empty strings and null lists become empty lists.
 */
package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.ListedTopicDto
import com.ixviro.data.network.model.companion.dto.TopicDto
import com.ixviro.domain.model.companion.ListedTopic
import com.ixviro.domain.model.companion.Topic
import com.ixviro.presentation.utils.extensions.orDef

class TopicCompanionModelMapper {

    /**
     * Strategies and guides are mapped one to one, so the domain lists keep the DTO order and
     * length.
     */
    fun toDomain(dto: TopicDto): Topic = Topic(
        dto.id ?: "",
        dto.title ?: "",
        dto.heroImage ?: "",
        dto.introText ?: "",
        (dto.strategies ?: emptyList()).map { toDomain(it) },
        (dto.guides ?: emptyList()).map { toDomain(it) }
    )

    /**
     * numberOfChapters goes through orDef(0) and then toInt rather than a plain null fallback.
     */
    fun toDomain(dto: TopicDto.GuidesItem): Topic.TopicGuide = Topic.TopicGuide(
        dto.guidePartId ?: "",
        dto.number ?: "",
        dto.guidePartTitle ?: "",
        dto.summary ?: "",
        dto.duration ?: "",
        dto.heroImage ?: "",
        dto.numberOfChapters.orDef(0).toInt()
    )

    fun toDomain(dto: TopicDto.StrategiesItem): Topic.TopicStrategy = Topic.TopicStrategy(
        dto.id ?: "",
        dto.title ?: "",
        dto.previewImage ?: ""
    )

    fun toDomain(dto: ListedTopicDto): ListedTopic = ListedTopic(
        dto.id ?: "",
        dto.title ?: "",
        dto.interest ?: "",
        dto.summary ?: "",
        dto.previewImage ?: "",
        dto.introText ?: "",
        dto.numberOfGuides.orDef(0).toInt()
    )

}
