/*
 * Converts nullable network DTOs for articles and article lists into domain models, with every
 * missing string becoming the empty string and every missing count becoming 0. The article
 * conversion calls the guide and topic overloads for each related entry. The list conversion calls
 * the list-item overload for each item. Kotlin picks the overload from the argument's static type.
 * Null elements inside lists are dropped, and a null list becomes an empty one. The mapper holds
 * no state.
 */
package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.ArticleDto
import com.ixviro.data.network.model.companion.dto.ArticleListDto
import com.ixviro.domain.model.companion.Article
import com.ixviro.domain.model.companion.ArticleList

class ArticleCompanionModelMapper {

    /**
     * Related guides and topics keep their response order. For example, relatedGuides of [g1,
     * null, g2] yields two guides, and a null relatedGuides yields an empty list rather than null.
     */
    fun toDomain(dto: ArticleDto): Article {
        return Article(
            id = dto.id.orEmpty(),
            title = dto.title.orEmpty(),
            image = dto.heroImage.orEmpty(),
            backgroundColor = dto.backgroundColor.orEmpty(),
            duration = dto.duration.orEmpty(),
            text = dto.text.orEmpty(),
            tag = dto.tag.orEmpty(),
            relatedGuides = dto.relatedGuides?.mapNotNull { it?.let { guide -> toDomain(guide) } }.orEmpty(),
            relatedTopics = dto.relatedTopics?.mapNotNull { it?.let { topic -> toDomain(topic) } }.orEmpty(),
        )
    }

    /**
     * The number field is copied as a string, not parsed. A missing numberOfChapters
     * becomes 0.
     */
    fun toDomain(guide: ArticleDto.RelatedGuide): Article.RelatedGuide {
        return Article.RelatedGuide(
            id = guide.guidePartId.orEmpty(),
            guidePartTitle = guide.guidePartTitle.orEmpty(),
            duration = guide.duration.orEmpty(),
            summary = guide.summary.orEmpty(),
            image = guide.previewImage.orEmpty(),
            number = guide.number.orEmpty(),
            numberOfChapters = guide.numberOfChapters ?: 0,
            backgroundColor = guide.backgroundColor.orEmpty()
        )
    }

    /**
     * The image comes from previewImage, while the article itself uses heroImage. A missing
     * numberOfGuides becomes 0.
     */
    fun toDomain(topic: ArticleDto.RelatedTopic): Article.RelatedTopic {
        return Article.RelatedTopic(
            id = topic.id.orEmpty(),
            title = topic.title.orEmpty(),
            image = topic.previewImage.orEmpty(),
            summary = topic.summary.orEmpty(),
            introText = topic.introText.orEmpty(),
            numberOfGuides = topic.numberOfGuides ?: 0,
            backgroundColor = topic.backgroundColor.orEmpty()
        )
    }


    /**
     * Null items are skipped, so the result can be shorter than the response's items list. A null
     * items list gives an empty article list.
     */
    fun toDomain(dto: ArticleListDto): ArticleList {
        return ArticleList(
            articles = dto.items?.mapNotNull { it?.let { article -> toDomain(article) } }.orEmpty(),
        )
    }

    /**
     * A list item carries no related guides or topics, unlike the full article mapped above.
     */
    fun toDomain(article: ArticleListDto.ArticleViewDto): ArticleList.ArticleListItem {
        return ArticleList.ArticleListItem(
            id = article.id.orEmpty(),
            image = article.image.orEmpty(),
            title = article.title.orEmpty(),
            tag = article.tag.orEmpty(),
            previewText = article.previewText.orEmpty(),
            duration = article.duration.orEmpty()
        )
    }

}
