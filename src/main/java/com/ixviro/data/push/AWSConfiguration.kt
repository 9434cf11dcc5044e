/*
 * Gathers the push settings in one object: the Cognito and SNS regions, the Google Cloud Messaging
 * sender ID and key, and the SNS application and topic ARNs.
 */
package com.ixviro.data.push

import com.amazonaws.regions.Region

object AWSConfiguration {

    // AWS Mobile Hub Project Constants
    @JvmField
    val AWS_MOBILEHUB_USER_AGENT = "-"
    /**
     * Both regions resolve through Region.getRegion to the same region name.
     */
    val AMAZON_COGNITO_REGION = Region.getRegion("us-west-2")
    val AMAZON_SNS_REGION = Region.getRegion("us-west-2")
    const val GOOGLE_CLOUD_MESSAGING_SENDER_ID = "YOUR_GCM_SENDER_ID"
    const val GOOGLE_CLOUD_MESSAGING_API_KEY = "YOUR_GCM_API_KEY"

    const val AMAZON_COGNITO_IDENTITY_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID"
    const val AMAZON_SNS_PLATFORM_APPLICATION_ARN = "YOUR_SNS_PLATFORM_APPLICATION_ARN"
    const val AMAZON_SNS_DEFAULT_TOPIC_ARN = "-"
    /**
     * Starts as an empty array, so it holds no topic ARNs.
     */
    val AMAZON_SNS_TOPIC_ARNS = arrayOf<String>()

    // OPTIONAL Working with an existing Amazon SNS endpoint ARN
    var endpointARN_1 = "-"
    /**
     * Declared var, so unlike the const values it can be reassigned at runtime.
     */
    var endpointARN_2 = "-"
}
