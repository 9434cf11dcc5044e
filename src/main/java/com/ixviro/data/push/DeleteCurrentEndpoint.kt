package com.ixviro.data.push

import com.amazonaws.services.sns.model.DeleteEndpointRequest

/**
 * Deleting an endpoint leaves its topic subscriptions in place; unsubscribe those separately.
 */
internal suspend fun SNSManager.deleteCurrentEndpoint(currentEndpoint: String) {
  val deleteEndpointRequest = DeleteEndpointRequest()
  deleteEndpointRequest.endpointArn = currentEndpoint

  getClient().deleteEndpoint(deleteEndpointRequest)
}
