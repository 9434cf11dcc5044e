/*
 * Builds the daily content domain model from a daily content response and a separately fetched
 * latest workshop that may be absent. The strategy inside the response's answer is required. It
 * supplies the main task, its first related guide, its latest article and its first related topic,
 * each mapped inline into a DailyContent type. The workshop is not read from the DTO; it is passed
 * in and handed to the injected workshop mapper. Missing strings become empty strings throughout.
 */
package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.DailyContentDto
import com.ixviro.data.network.model.companion.dto.WorkshopDto
import com.ixviro.domain.model.companion.DailyContent
import com.ixviro.domain.model.companion.Workshop

/**
 * The workshop mapper is the only dependency. It is called only when a non-null latest workshop is
 * passed in.
 */
class DailyContentCompanionModelMapper(
    private val workshopCompanionModelMapper: WorkshopCompanionModelMapper,
) {

    /**
     * Only the first related guide and first related topic are used. A null or empty list leaves
     * guide or relatedTopic null, and a null latestWorkshop leaves latestWorkshop null.
     */
    fun toDomain(dto: DailyContentDto, latestWorkshop: WorkshopDto?): DailyContent {
        // Requires dto.answer and its strategy to be present. If either is null, !! throws
        // NullPointerException and no DailyContent is built.
        val strategy = dto.answer?.strategy!!

        // Related guide entries are guide parts, so the guide task takes its id and title from
        // guidePartId and guidePartTitle.
        val relatedStrategy = strategy.relatedGuides?.firstOrNull()

        // The latest article is nested in the strategy. When it is present, its previewText
        // becomes the summary.
        val article = strategy.latestArticle

        // Of the first topic, only id, title, heroImage and summary are kept.
        val topic = strategy.relatedTopics?.firstOrNull()

        // isRead is always false for both tasks; nothing in the DTO sets it.
        return DailyContent(
            strategy = DailyContent.Task(
                id = strategy.id.orEmpty(),
                title = strategy.title.orEmpty(),
                duration = strategy.duration.orEmpty(),
                image = strategy.heroImage.orEmpty(),
                summary = strategy.summary.orEmpty(),
                isRead = false
            ),
            guide = relatedStrategy?.let { strategyDto ->
                DailyContent.Task(
                    id = strategyDto.guidePartId.orEmpty(),
                    title = strategyDto.guidePartTitle.orEmpty(),
                    duration = strategyDto.duration.orEmpty(),
                    image = strategyDto.heroImage.orEmpty(),
                    summary = strategyDto.summary.orEmpty(),
                    isRead = false
                )
            },
            latestWorkshop = latestWorkshop?.let { workshopDto -> workshopCompanionModelMapper.toDomain(workshopDto) },
            latestArticle = article?.let { articleDto ->
                DailyContent.Article(
                    id = articleDto.id.orEmpty(),
                    title = articleDto.title.orEmpty(),
                    duration = articleDto.duration.orEmpty(),
                    image = articleDto.heroImage.orEmpty(),
                    summary = articleDto.previewText.orEmpty(),
                    tag = articleDto.tag.orEmpty(),
                )
            },
            relatedTopic = topic?.let { topicDto ->
                DailyContent.Topic(
                    id = topicDto.id.orEmpty(),
                    title = topicDto.title.orEmpty(),
                    image = topicDto.heroImage.orEmpty(),
                    summary = topicDto.summary.orEmpty(),
                )
            },
        )
    }
}
