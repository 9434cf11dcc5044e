/*
 * Maps a strategy and its related guides and topics into domain models. Null strings become empty
 * strings, null counts become 0 and null lists become empty lists.
 */
package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.StrategyDto
import com.ixviro.domain.model.companion.Strategy

class StrategyCompanionModelMapper {

    /**
     * Null tag entries are kept as empty strings, while null related guide or topic entries are
     * skipped, so [g, null] yields one guide.
     */
    fun toDomain(dto: StrategyDto): Strategy = Strategy(
        dto.id ?: "",
        dto.topicTitle ?: "",
        dto.title ?: "",
        dto.heroImage ?: "",
        dto.backgroundColor ?: "",
        dto.duration ?: "",
        dto.text ?: "",
        (dto.tags ?: emptyList()).map { it ?: "" },
        (dto.relatedGuides ?: emptyList()).mapNotNull { it?.let { toDomain(it) } },
        (dto.relatedTopics ?: emptyList()).mapNotNull { it?.let { toDomain(it) } }
    )

    fun toDomain(guide: StrategyDto.RelatedGuide): Strategy.RelatedGuide = Strategy.RelatedGuide(
        guide.guidePartId ?: "",
        guide.guidePartTitle ?: "",
        guide.duration ?: "",
        guide.summary ?: "",
        guide.previewImage ?: "",
        guide.number ?: "",
        guide.numberOfChapters ?: 0,
        guide.backgroundColor ?: ""
    )

    fun toDomain(topic: StrategyDto.RelatedTopic): Strategy.RelatedTopic = Strategy.RelatedTopic(
        topic.id ?: "",
        topic.title ?: "",
        topic.previewImage ?: "",
        topic.summary ?: "",
        topic.introText ?: "",
        topic.numberOfGuides ?: 0,
        topic.backgroundColor ?: ""
    )

}
