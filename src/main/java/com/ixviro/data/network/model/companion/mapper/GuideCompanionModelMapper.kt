/*
 * Converts a guide response, its chapters and its next-guide teaser into domain models, replacing
 * missing strings with empty ones and a missing chapter number with 0. The guide conversion calls
 * the chapter overload for each chapter. It calls the next-guide overload only when one is
 * present, leaving nextGuide null otherwise. Chapter timestamps are turned from text into
 * milliseconds.
 */
package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.GuideDto
import com.ixviro.domain.model.companion.Guide

class GuideCompanionModelMapper {

    /**
     * Chapters map one to one in order, and a null chapters list becomes empty. The audio comes
     * from audioWithBackingMusicPath.
     */
    fun toDomain(dto: GuideDto): Guide {
        return Guide(
            id = dto.id.orEmpty(),
            image = dto.heroImage.orEmpty(),
            topicTitle = dto.topicTitle.orEmpty(),
            title = dto.title.orEmpty(),
            number = dto.number.orEmpty(),
            duration = dto.duration.orEmpty(),
            introText = dto.introText.orEmpty(),
            chapters = dto.chapters?.map { toDomain(it) }.orEmpty(),
            nextGuide = dto.nextGuide?.let { toDomain(it) },
            audio = dto.audioWithBackingMusicPath.orEmpty(),
        )
    }

    fun toDomain(chapter: GuideDto.ChaptersItem): Guide.Chapter {
        return Guide.Chapter(
            number = chapter.number ?: 0,
            title = chapter.title.orEmpty(),
            text = chapter.text.orEmpty(),
            // "mm:ss" timestamp converted to milliseconds, 0 when it doesn't match
            timestampMs = chapter.timestamp.orEmpty()
                .let { ts ->
                    val (min, sec) = Regex("(\\d+):(\\d+)").matchEntire(ts)?.groupValues?.let {
                        // Both groups hold only digits, so toInt cannot fail on format, but a
                        // digit run too large for Int throws NumberFormatException. For example,
                        // "12:05" gives (12*60+5)*1000 = 725000. Seconds are not capped, so "1:75"
                        // gives 135000. A value like "1:02:03" fails matchEntire and gives 0.
                        it[1].toInt() to it[2].toInt()
                    } ?: (0 to 0)
                    (min * 60 + sec) * 1000
                }
        )
    }

    /**
     * The image comes from previewImage rather than heroImage.
     */
    fun toDomain(dto: GuideDto.NextGuide): Guide.NextGuide {
        return Guide.NextGuide(
            id = dto.id.orEmpty(),
            image = dto.previewImage.orEmpty(),
            number = dto.number.orEmpty(),
            title = dto.title.orEmpty(),
            duration = dto.duration.orEmpty(),
        )
    }
}
