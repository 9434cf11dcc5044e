// Stand-in for the request and result models of com.amazonaws.services.sns.model (AWS Android SDK,
// not served by the registry) that the app builds or reads.
package com.amazonaws.services.sns.model

class CreatePlatformEndpointRequest {
    var platformApplicationArn: String? = null
    var token: String? = null
}

class CreatePlatformEndpointResult(val endpointArn: String)

class SubscribeRequest {
    var topicArn: String? = null
    var protocol: String? = null
    var endpoint: String? = null
}

class SubscribeResult(val subscriptionArn: String)

class DeleteEndpointRequest {
    var endpointArn: String? = null
}

/** Thrown for a request that names an endpoint or subscription the client doesn't hold. */
class NotFoundException(message: String) : RuntimeException(message)

/** Thrown for a request with a missing or blank parameter. */
class InvalidParameterException(message: String) : RuntimeException(message)
