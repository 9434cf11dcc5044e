/*
 * Backs the notifications repository with the v3 API: fetching first looks up the current user's
 * id, then maps each returned record to a domain notification, while dismissing sends only the
 * notification id, converted to a string.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.mapper.NotificationV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.MemberNotification
import com.ixviro.domain.repository.NotificationsRepository
import com.ixviro.domain.repository.UserProfileRepository

class NotificationRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val userProfileRepository: UserProfileRepository,
    private val notificationV3ModelMapper: NotificationV3ModelMapper
): NotificationsRepository {
    override suspend fun getNotifications(): List<MemberNotification> {
        val memberId = userProfileRepository.getUserId()

        // A null data field yields an empty list rather than failing.
        return apiV3Service.getMemberNotifications(memberId.toString()).data.orEmpty()
            .map { notificationV3ModelMapper.toMemberNotification(it) }
    }

    override suspend fun dismiss(id: Long) {
        apiV3Service.dismissMemberNotification(id.toString())
    }
}
