package com.ixviro.data.push

/**
 * Takes the subscription ARN from the subscribe result, not the endpoint or topic ARN.
 */
internal suspend fun SNSManager.unsubscribeSubscription(currentSubscription: String) {
  getClient().unsubscribe(currentSubscription)
}
