package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.ArticleDto
import com.ixviro.data.network.model.companion.dto.ArticleListDto
import com.ixviro.domain.model.companion.Article
import com.ixviro.domain.model.companion.ArticleList

/**
 * Every missing string maps to "" and every missing count to 0. Null list entries are dropped
 * rather than failing the whole mapping, so the domain models never hold nulls.
 */
class ArticleCompanionModelMapper {

    /**
     * A null relatedGuides or relatedTopics list becomes an empty list. Null elements inside
     * either list are skipped.
     */
    fun toDomain(dto: ArticleDto): Article {
        return Article(
            id = dto.id.orEmpty(),
            title = dto.title.orEmpty(),
            bannerPicture = dto.heroImage.orEmpty(),
            bannerColor = dto.backgroundColor.orEmpty(),
            duration = dto.duration.orEmpty(),
            body = dto.text.orEmpty(),
            category = dto.tag.orEmpty(),
            relatedGuides = dto.relatedGuides?.mapNotNull { it?.let { guide -> toDomain(guide) } }.orEmpty(),
            relatedTopics = dto.relatedTopics?.mapNotNull { it?.let { topic -> toDomain(topic) } }.orEmpty(),
        )
    }

    /**
     * The number field is copied as a string into index, not parsed. A missing numberOfChapters
     * becomes 0.
     */
    fun toDomain(guide: ArticleDto.RelatedGuide): Article.RelatedGuide {
        return Article.RelatedGuide(
            id = guide.guidePartId.orEmpty(),
            title = guide.guidePartTitle.orEmpty(),
            duration = guide.duration.orEmpty(),
            text = guide.summary.orEmpty(),
            image = guide.previewImage.orEmpty(),
            index = guide.number.orEmpty(),
            guideParts = guide.numberOfChapters ?: 0,
            bannerColor = guide.backgroundColor.orEmpty()
        )
    }

    fun toDomain(topic: ArticleDto.RelatedTopic): Article.RelatedTopic {
        return Article.RelatedTopic(
            id = topic.id.orEmpty(),
            title = topic.title.orEmpty(),
            image = topic.previewImage.orEmpty(),
            text = topic.summary.orEmpty(),
            body = topic.introText.orEmpty(),
            strategies = topic.numberOfGuides ?: 0,
            color = topic.backgroundColor.orEmpty()
        )
    }


    /**
     * A null items list gives an empty ArticleList. Null entries are removed, so the result may
     * hold fewer items than the response.
     */
    fun toDomain(dto: ArticleListDto): ArticleList {
        return ArticleList(
            items = dto.items?.mapNotNull { it?.let { article -> toDomain(article) } }.orEmpty(),
        )
    }

    fun toDomain(article: ArticleListDto.ArticleViewDto): ArticleList.ArticleListItem {
        return ArticleList.ArticleListItem(
            id = article.id.orEmpty(),
            bannerPicture = article.image.orEmpty(),
            title = article.title.orEmpty(),
            category = article.tag.orEmpty(),
            body = article.previewText.orEmpty(),
            duration = article.duration.orEmpty()
        )
    }

}
