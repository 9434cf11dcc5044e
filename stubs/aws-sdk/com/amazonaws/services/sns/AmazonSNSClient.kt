// Stand-in for com.amazonaws.services.sns.AmazonSNSClient (AWS Android SDK, not served by the
// registry): no network; platform endpoints and topic subscriptions are kept in memory (shared by
// all clients, as the service would), with ARNs derived from the request's inputs, so the same
// token or the same endpoint and topic give the same ARN again.
package com.amazonaws.services.sns

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.regions.Region
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult
import com.amazonaws.services.sns.model.DeleteEndpointRequest
import com.amazonaws.services.sns.model.InvalidParameterException
import com.amazonaws.services.sns.model.NotFoundException
import com.amazonaws.services.sns.model.SubscribeRequest
import com.amazonaws.services.sns.model.SubscribeResult
import java.util.UUID

class AmazonSNSClient(private val credentialsProvider: AWSMobileClient) {

    /** An endpoint held by the service: the platform application it belongs to and its token. */
    data class Endpoint(val platformApplicationArn: String, val token: String)

    /** A subscription held by the service: its topic, protocol and endpoint. */
    data class Subscription(val topicArn: String, val protocol: String, val endpoint: String)

    @Volatile
    var region: Region? = null
        private set

    fun setRegion(region: Region) {
        this.region = region
    }

    fun createPlatformEndpoint(request: CreatePlatformEndpointRequest): CreatePlatformEndpointResult {
        val applicationArn = request.platformApplicationArn.required("PlatformApplicationArn")
        val token = request.token.required("Token")
        // arn:...:app/GCM/name gives arn:...:endpoint/GCM/name/<id of the token>.
        val endpointArn = applicationArn.replaceFirst(":app/", ":endpoint/") + "/" + idOf(applicationArn, token)
        synchronized(lock) { endpoints[endpointArn] = Endpoint(applicationArn, token) }
        return CreatePlatformEndpointResult(endpointArn)
    }

    fun subscribe(request: SubscribeRequest): SubscribeResult {
        val topicArn = request.topicArn.required("TopicArn")
        val protocol = request.protocol.required("Protocol")
        val endpoint = request.endpoint.required("Endpoint")
        val subscriptionArn = "$topicArn:${idOf(topicArn, protocol, endpoint)}"
        synchronized(lock) {
            if (protocol == "application" && endpoint !in endpoints) {
                throw NotFoundException("Endpoint does not exist: $endpoint")
            }
            subscriptions[subscriptionArn] = Subscription(topicArn, protocol, endpoint)
        }
        return SubscribeResult(subscriptionArn)
    }

    fun unsubscribe(subscriptionArn: String) {
        subscriptionArn.required("SubscriptionArn")
        synchronized(lock) {
            subscriptions.remove(subscriptionArn)
                ?: throw NotFoundException("Subscription does not exist: $subscriptionArn")
        }
    }

    /** Like the service, deleting an endpoint that is already gone succeeds. */
    fun deleteEndpoint(request: DeleteEndpointRequest) {
        val endpointArn = request.endpointArn.required("EndpointArn")
        synchronized(lock) { endpoints.remove(endpointArn) }
    }

    companion object {
        private val lock = Any()
        private val endpoints = linkedMapOf<String, Endpoint>()
        private val subscriptions = linkedMapOf<String, Subscription>()

        /** The endpoints held now, by ARN. */
        @JvmStatic
        fun endpoints(): Map<String, Endpoint> = synchronized(lock) { endpoints.toMap() }

        /** The subscriptions held now, by ARN. */
        @JvmStatic
        fun subscriptions(): Map<String, Subscription> = synchronized(lock) { subscriptions.toMap() }

        /** Forgets every endpoint and subscription. */
        @JvmStatic
        fun reset() {
            synchronized(lock) {
                endpoints.clear()
                subscriptions.clear()
            }
        }

        private fun idOf(vararg parts: String): String =
            UUID.nameUUIDFromBytes(parts.joinToString("\n").toByteArray()).toString()

        private fun String?.required(name: String): String =
            if (isNullOrBlank()) throw InvalidParameterException("$name is required") else this
    }
}
