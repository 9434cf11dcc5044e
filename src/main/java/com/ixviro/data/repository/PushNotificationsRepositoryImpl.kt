package com.ixviro.data.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.persistance.PrefsKey
import com.ixviro.domain.model.PushNotification
import com.ixviro.domain.repository.PushNotificationsRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Pushes received by PushListenerService are handed on through pushNotifications; the SNS ARNs
 * and the enable-notifications prompt flag are kept in SharedPreferences.
 */
class PushNotificationsRepositoryImpl(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val apiV3Service: ApiV3Service,
) : PushNotificationsRepository {

    /**
     * No replay: a push that arrives while nobody collects is not shown later. One buffered slot
     * with DROP_OLDEST means tryEmit never fails for a slow collector.
     */
    private val notifications = MutableSharedFlow<PushNotification>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val pushNotifications: Flow<PushNotification> = notifications

    override fun onNewPushNotificationReceived(pushNotification: PushNotification) {
        notifications.tryEmit(pushNotification)
    }

    override fun getCurrentSubscriptionARN(): String? =
        sharedPreferences.getString(PrefsKey.SNS_SUBSCRIPTION_ARN, null)

    override fun updateCurrentSubscription(subscriptionArn: String?) {
        sharedPreferences.edit().putString(PrefsKey.SNS_SUBSCRIPTION_ARN, subscriptionArn).apply()
    }

    override fun getCurrentTopicARN(): String? =
        sharedPreferences.getString(PrefsKey.SNS_TOPIC_ARN, null)

    override fun updateCurrentTopic(topicArn: String?) {
        sharedPreferences.edit().putString(PrefsKey.SNS_TOPIC_ARN, topicArn).apply()
    }

    override fun getCurrentEndpointARN(): String? =
        sharedPreferences.getString(PrefsKey.SNS_ENDPOINT_ARN, null)

    override fun updateCurrentEndpoint(endpointArn: String?) {
        sharedPreferences.edit().putString(PrefsKey.SNS_ENDPOINT_ARN, endpointArn).apply()
    }

    /**
     * The prompt is offered once, and only while the system blocks the app's notifications.
     */
    override fun isNeedShowEnableNotifications(): Boolean =
        !NotificationManagerCompat.from(context).areNotificationsEnabled() &&
            !sharedPreferences.getBoolean(PrefsKey.ENABLE_NOTIFICATIONS_SHOWED, false)

    override fun onEnableNotificationsShowed() {
        sharedPreferences.edit().putBoolean(PrefsKey.ENABLE_NOTIFICATIONS_SHOWED, true).apply()
    }

    override suspend fun subscribeArn(targetArn: String) {
        apiV3Service.saveARN(targetArn)
    }

    override suspend fun unsubscribeArn(targetArn: String) {
        apiV3Service.removeARN(targetArn)
    }
}
