package com.ixviro.data.push

/**
 * The "application" protocol delivers topic messages to the mobile push endpoint, not email or
 * HTTP.
 */
internal suspend fun SNSManager.subscribeEndpointToTopicResult(
  topicARN: String,
  endpointARN: String,
) = getClient().subscribe(topicARN, "application", endpointARN)
