package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.WorkshopDto
import com.ixviro.domain.model.companion.Workshop
import com.ixviro.domain.model.companion.WorkshopList
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * Maps workshop network DTOs to domain models. Missing text becomes "", missing counts become 0,
 * and a missing registration flag becomes false. Only the start and end dates are required.
 */
class WorkshopCompanionModelMapper {

    fun toDomain(
        dto: WorkshopDto
    ): Workshop {
        return Workshop(
            id = dto.id.orEmpty(),
            heroTitle = dto.title.orEmpty(),
            length = dto.length.orEmpty(),
            heroImage = dto.heroImage.orEmpty(),
            startTime = Instant.parse(dto.startDate!!).atZone(ZoneId.systemDefault()),
            endTime = Instant.parse(dto.endDate!!).atZone(ZoneId.systemDefault()),
            joiningUrl = dto.joiningUrl.orEmpty(),
            description = dto.introText.orEmpty(),
            pastDescription = dto.pastIntroText.orEmpty(),
            instructor = dto.instructor.orEmpty(),
            worksheetUrl = dto.worksheetUrl.orEmpty(),
            documentUrl = dto.documentUrl.orEmpty(),
            videoUrl = dto.videoUrl.orEmpty(),
            joiningTitle = dto.joiningUrlTitle.orEmpty(),
            isUserRegistered = dto.isUserRegistered ?: false,
            relatedGuides = dto.relatedGuides.orEmpty()
                .mapNotNull { guide -> guide?.let { toDomain(it) } },
            relatedTopics = dto.relatedTopics.orEmpty()
                .mapNotNull { topic -> topic?.let { toDomain(it) } },
        )
    }

    fun toDomain(
        guide: WorkshopDto.RelatedGuide
    ): Workshop.RelatedGuide {
        return Workshop.RelatedGuide(
            id = guide.guidePartId.orEmpty(),
            title = guide.guidePartTitle.orEmpty(),
            minutes = guide.duration.orEmpty(),
            description = guide.summary.orEmpty(),
            previewImage = guide.previewImage.orEmpty(),
            guideNumber = guide.number.orEmpty(),
            numberOfChapters = guide.numberOfChapters ?: 0,
            backgroundColor = guide.backgroundColor.orEmpty()
        )
    }

    fun toDomain(
        topic: WorkshopDto.RelatedTopic
    ): Workshop.RelatedTopic {
        return Workshop.RelatedTopic(
            id = topic.id.orEmpty(),
            title = topic.title.orEmpty(),
            previewImage = topic.previewImage.orEmpty(),
            description = topic.summary.orEmpty(),
            introText = topic.introText.orEmpty(),
            guidesCount = topic.numberOfGuides ?: 0,
            backgroundColor = topic.backgroundColor.orEmpty()
        )
    }

    /**
     * Null workshops are skipped. Any workshop with a missing or unparsable date makes the whole
     * list throw.
     */
    fun toDomain(
        dto: List<WorkshopDto?>
    ): WorkshopList {
        return WorkshopList(
            productList = dto.mapNotNull { workshop -> workshop?.let { toListItemDomain(it) } }
        )
    }

    fun toListItemDomain(workshop: WorkshopDto): WorkshopList.WorkshopListItem {
        return WorkshopList.WorkshopListItem(
            id = workshop.id.orEmpty(),
            heroImage = workshop.heroImage.orEmpty(),
            heroTitle = workshop.title.orEmpty(),
            startTime = Instant.parse(workshop.startDate!!).atZone(ZoneId.systemDefault()),
            endTime = Instant.parse(workshop.endDate!!).atZone(ZoneId.systemDefault()),
            length = workshop.length.orEmpty()
        )
    }

}
