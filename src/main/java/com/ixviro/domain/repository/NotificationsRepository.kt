/*
 * Suspending fetch of member notifications and dismissal of one by id.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.MemberNotification

interface NotificationsRepository {
    suspend fun getNotifications(): List<MemberNotification>
    suspend fun dismiss(id: Long)
}
