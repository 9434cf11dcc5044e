package com.ixviro.data.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixviro.domain.model.PushNotification
import com.ixviro.domain.repository.PushNotificationsRepository
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Used to receive push notification events from Firebase
 *
 * Data send from the Firebase Console is received under the [RemoteMessage.Notification] object
 * Custom data is received under the [RemoteMessage.getData] map
 */
class PushListenerService : FirebaseMessagingService() {

    private val pushNotificationRepository: PushNotificationsRepository by inject()

    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("From: ${message.from}")
        Timber.d("Notification title: ${message.notification?.title}")
        Timber.d("Notification body: ${message.notification?.body}")
        Timber.d("Notification clickAction: ${message.notification?.clickAction}")
        Timber.d("Data: ${message.data}")
        // This runs for every message. One with only a notification part and no data still yields
        // a notification, with every field "".
        message.data.let(::sendEvent)
    }

    /**
     * Callback when a push notification has been received.
     *
     * @param data Map of custom data send with the notification object
     */
    private fun sendEvent(data: Map<String, String?>) {
        // A "default" key takes precedence: its value becomes the title, and body and link are
        // blanked. Example: {"default":"Hi","body":"x"} gives ("Hi","",""). A key with a null
        // value falls back to "".
        val title = (if (data.containsKey("default")) data["default"] else data["title"]) ?: ""
        val body = if (data.containsKey("default")) "" else data["body"] ?: ""
        val link = if (data.containsKey("default")) "" else data["link"] ?: ""
        val notification = PushNotification(title, body, link)
        pushNotificationRepository.onNewPushNotificationReceived(notification)
    }
}
