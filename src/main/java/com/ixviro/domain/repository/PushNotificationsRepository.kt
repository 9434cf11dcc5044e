/*
 * Exposes pushes as a Flow with a receive hook, stores three nullable ARNs through getter and
 * updater pairs, and tracks an enable-notifications prompt.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.PushNotification
import kotlinx.coroutines.flow.Flow

interface PushNotificationsRepository {
    val pushNotifications: Flow<PushNotification>
    fun onNewPushNotificationReceived(pushNotification: PushNotification)

    fun getCurrentSubscriptionARN(): String?
    fun updateCurrentSubscription(subscriptionArn: String?)

    fun getCurrentTopicARN(): String?
    fun updateCurrentTopic(topicArn: String?)

    fun getCurrentEndpointARN(): String?
    fun updateCurrentEndpoint(endpointArn: String?)

    fun isNeedShowEnableNotifications(): Boolean
    fun onEnableNotificationsShowed()

    /**
     * Only subscribeArn and unsubscribeArn suspend; the ARN getters and updaters are synchronous.
     */
    suspend fun subscribeArn(targetArn: String)
    suspend fun unsubscribeArn(targetArn: String)
}
