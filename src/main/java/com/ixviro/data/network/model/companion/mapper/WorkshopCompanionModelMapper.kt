/*
 * Converts workshop DTOs from the network into domain models, replacing missing text with empty
 * strings, missing counts with 0 and a missing registration flag with false. The detail overload
 * hands nested guides and topics to their own overloads, while the list overload builds lighter
 * summary items through toListItemDomain. The class holds no state.
 */
package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.WorkshopDto
import com.ixviro.domain.model.companion.Workshop
import com.ixviro.domain.model.companion.WorkshopList
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class WorkshopCompanionModelMapper {

    /**
     * Requires startDate and endDate to be non-null instant strings that Instant.parse accepts,
     * such as one ending in Z; a null throws NullPointerException and malformed text throws
     * DateTimeParseException. The instant is kept but shown in the device's default zone, so
     * 18:00Z becomes 20:00 in a UTC+2 zone.
     */
    fun toDomain(
        dto: WorkshopDto
    ): Workshop {
        // A null related list maps to an empty one and null elements are dropped, so three guides
        // with one null yield two.
        return Workshop(
            id = dto.id.orEmpty(),
            title = dto.title.orEmpty(),
            duration = dto.length.orEmpty(),
            image = dto.heroImage.orEmpty(),
            startDate = Instant.parse(dto.startDate!!).atZone(ZoneId.systemDefault()),
            endDate = Instant.parse(dto.endDate!!).atZone(ZoneId.systemDefault()),
            joiningUrl = dto.joiningUrl.orEmpty(),
            introText = dto.introText.orEmpty(),
            pastIntroText = dto.pastIntroText.orEmpty(),
            instructor = dto.instructor.orEmpty(),
            worksheetUrl = dto.worksheetUrl.orEmpty(),
            documentUrl = dto.documentUrl.orEmpty(),
            videoUrl = dto.videoUrl.orEmpty(),
            joiningUrlTitle = dto.joiningUrlTitle.orEmpty(),
            isUserRegistered = dto.isUserRegistered ?: false,
            relatedGuides = dto.relatedGuides.orEmpty()
                .mapNotNull { guide -> guide?.let { toDomain(it) } },
            relatedTopics = dto.relatedTopics.orEmpty()
                .mapNotNull { topic -> topic?.let { toDomain(it) } },
        )
    }

    /**
     * The guide's id is taken from guidePartId, not from a separate id field.
     */
    fun toDomain(
        guide: WorkshopDto.RelatedGuide
    ): Workshop.RelatedGuide {
        return Workshop.RelatedGuide(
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

    fun toDomain(
        topic: WorkshopDto.RelatedTopic
    ): Workshop.RelatedTopic {
        return Workshop.RelatedTopic(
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
     * Null entries are skipped, so the result can be shorter than the input.
     */
    fun toDomain(
        dto: List<WorkshopDto?>
    ): WorkshopList {
        return WorkshopList(
            workshops = dto.mapNotNull { workshop -> workshop?.let { toListItemDomain(it) } }
        )
    }

    /**
     * The same date rules as the detail mapping apply here.
     */
    fun toListItemDomain(workshop: WorkshopDto): WorkshopList.WorkshopListItem {
        return WorkshopList.WorkshopListItem(
            id = workshop.id.orEmpty(),
            image = workshop.heroImage.orEmpty(),
            title = workshop.title.orEmpty(),
            startDate = Instant.parse(workshop.startDate!!).atZone(ZoneId.systemDefault()),
            endDate = Instant.parse(workshop.endDate!!).atZone(ZoneId.systemDefault()),
            duration = workshop.length.orEmpty()
        )
    }

}
