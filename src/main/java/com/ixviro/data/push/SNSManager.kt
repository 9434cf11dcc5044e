/*
 * Manages this device's push registration with Amazon SNS, using a Firebase token and a repository
 * that persists the current endpoint, subscription and topic ARNs. A single SNS client is built
 * lazily behind a mutex and shared by every call. subscribeDevice registers the token as a
 * platform endpoint, records it, then moves the subscription to the requested topic.
 * unsubscribeCurrentDevice undoes this: it removes the subscription, then the endpoint, clearing
 * stored state as it goes.
 */
package com.ixviro.data.push

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.services.sns.AmazonSNSClient
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.DeleteEndpointRequest
import com.amazonaws.services.sns.model.SubscribeRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.ixviro.domain.repository.PushNotificationsRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class SNSManager(private val pushNotificationsRepository: PushNotificationsRepository) {

    /**
     * Stays null until credentials have been fetched once; read and written only while clientMutex
     * is held.
     */
    private var client: AmazonSNSClient? = null

    /**
     * Serializes concurrent first calls so the credential fetch and client construction happen
     * once.
     */
    private val clientMutex = Mutex()

    // Lazily builds the SNS client once AWS credentials are available.
    private suspend fun getClient(): AmazonSNSClient {
        return clientMutex.withLock {
            client
                ?: run {
                AWSMobileClient.getInstance().apply {
                    // Suspends until the credential callback fires. On error it resumes with the
                    // exception, so client stays null and the next call tries again.
                    suspendCancellableCoroutine<Unit> { cont ->
                        getAWSCredentials(object : Callback<AWSCredentials?> {
                            override fun onResult(result: AWSCredentials?) {
                                Timber.d("onResult() called with: result = [$result]")
                                if (cont.isActive) {
                                    cont.resume(Unit)
                                }
                            }

                            override fun onError(e: Exception?) {
                                Timber.d("onError() called with: e = [$e]")
                                if (cont.isActive) {
                                    // The callback may pass a null exception; a
                                    // NullPointerException is thrown in that case so the coroutine
                                    // never hangs.
                                    cont.resumeWithException(e ?: NullPointerException())
                                }
                            }
                        })
                    }
                }.let { client ->
                    AmazonSNSClient(client).also { newClient ->
                        newClient.setRegion(AWSConfiguration.AMAZON_SNS_REGION)
                        this.client = newClient
                    }
                }
            }
        }
    }

    suspend fun subscribeDevice(
        topicARN: String
    ) {
        // Suspends on the Firebase task until the registration token is available; a task failure
        // propagates to the caller.
        val deviceToken = FirebaseMessaging.getInstance().token.await()
        Timber.d(deviceToken)
        // The SNS SDK calls are synchronous network requests, so they run on the IO dispatcher.
        val endpointARN = withContext(Dispatchers.IO) {
            val result = CreatePlatformEndpointRequest().run {
                platformApplicationArn = "arn:aws:sns:us-west-2:000000000000:app/GCM/PLATFORM_APPLICATION_PLACEHOLDER"
                token = deviceToken
                getClient().createPlatformEndpoint(this)
            }
            result.endpointArn
        }
        // The endpoint is saved before the topic step, so it stays recorded even if subscribing
        // later fails.
        pushNotificationsRepository.updateCurrentEndpoint(endpointARN)
        pushNotificationsRepository.subscribeArn(endpointARN)
        subscribeEndpointToTopic(endpointARN, topicARN)
    }

    private suspend fun subscribeEndpointToTopic(endpointARN: String, topicARN: String) {
        val currentTopicARN = pushNotificationsRepository.getCurrentTopicARN()
        val currentSubscriptionARN = pushNotificationsRepository.getCurrentSubscriptionARN()
        // Skips all remote work when the saved topic equals the requested one. For example, saved
        // "A" with request "A" does nothing, while saved "A" with request "B" unsubscribes the old
        // subscription and subscribes to "B".
        if (!currentTopicARN.isNullOrEmpty() && currentTopicARN == topicARN) {
            // current subscription / topic are good!
            Timber.d("Current subscription / topic unchanged.")
        } else {
            Timber.d("Subscribing endpoint: $endpointARN to topic: $topicARN")

            if (!currentSubscriptionARN.isNullOrEmpty()) {
                // new topic, yet to be subscribed.
                withContext(Dispatchers.IO) { getClient().unsubscribe(currentSubscriptionARN) }
            }
            val result = withContext(Dispatchers.IO) {
                SubscribeRequest().run {
                    protocol = "application"
                    topicArn = topicARN
                    endpoint = endpointARN
                    getClient().subscribe(this)
                }
            }
            Timber.d("Subscribed via ARN: ${result.subscriptionArn}")
            // Subscription and topic are saved only after the subscribe call returns, so a failed
            // call leaves the previous values in place.
            pushNotificationsRepository.updateCurrentSubscription(result.subscriptionArn)
            pushNotificationsRepository.updateCurrentTopic(topicARN)
        }
    }

    suspend fun unsubscribeCurrentDevice() {
        val endpointARN = pushNotificationsRepository.getCurrentEndpointARN()
        val subscriptionARN = pushNotificationsRepository.getCurrentSubscriptionARN()
        // Throws a NullPointerException if no endpoint was ever saved, before any remote call is
        // made.
        pushNotificationsRepository.unsubscribeArn(endpointARN!!)
        if (!subscriptionARN.isNullOrEmpty()) {
            withContext(Dispatchers.IO) { getClient().unsubscribe(subscriptionARN) }
        }
        // Local subscription state is cleared before the endpoint is deleted. If the deletion
        // throws, the endpoint ARN stays stored while subscription and topic are already null.
        pushNotificationsRepository.updateCurrentSubscription(null)
        pushNotificationsRepository.updateCurrentTopic(null)
        withContext(Dispatchers.IO) { getClient().deleteEndpoint(DeleteEndpointRequest().apply { this.endpointArn = endpointARN }) }
        pushNotificationsRepository.updateCurrentEndpoint(null)
    }

    /**
     * Unlike the public methods, this and the helpers below make no switch to Dispatchers.IO. The
     * SDK call runs on whatever dispatcher the caller uses, and the repository is not updated.
     */
    internal suspend fun deleteCurrentEndpoint(currentEndpoint: String) {
        val deleteEndpointRequest = DeleteEndpointRequest()
        deleteEndpointRequest.endpointArn = currentEndpoint

        getClient().deleteEndpoint(deleteEndpointRequest)
    }

    /**
     * Returns the SDK's subscribe result directly, so the caller must persist its subscription
     * ARN.
     */
    internal suspend fun subscribeEndpointToTopicResult(
        topicARN: String,
        endpointARN: String,
    ) = getClient().subscribe(SubscribeRequest().apply {
        topicArn = topicARN
        protocol = "application"
        endpoint = endpointARN
    })

    internal suspend fun unsubscribeSubscription(currentSubscription: String) {
        getClient().unsubscribe(currentSubscription)
    }
}
