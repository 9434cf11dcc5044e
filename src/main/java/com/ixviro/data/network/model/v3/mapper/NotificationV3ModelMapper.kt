/*
 * Maps a notification DTO, using the first img src URL found in its HTML text as the preview
 * image. The preview is empty when no such tag is found.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.MemberNotificationDto
import com.ixviro.domain.model.MemberNotification

class NotificationV3ModelMapper {

    fun toMemberNotification(dto: MemberNotificationDto): MemberNotification {
        val text = dto.text.orEmpty()
        return MemberNotification(
            noteId = dto.id ?: 0L,
            text = text,
            previewImageURL = IMAGE_URL_REGEX.find(text)?.groupValues?.getOrNull(2).orEmpty()
        )
    }

    companion object {
        /**
         * Group 1 captures the opening quote, and \1 demands the same closing quote. Group 2 is
         * therefore the URL: src="a.png" gives a.png. The lazy match stops at the first matching
         * quote.
         */
        private val IMAGE_URL_REGEX = """<img[^>]*\bsrc\s*=\s*(['"])(.*?)\1""".toRegex()
    }
}
