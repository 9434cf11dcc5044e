// Stand-in for com.amazonaws.auth.AWSCredentials (AWS Android SDK, not served by the registry).
package com.amazonaws.auth

class AWSCredentials(val awsAccessKeyId: String, val awsSecretKey: String) {
    override fun toString(): String = "AWSCredentials(awsAccessKeyId=$awsAccessKeyId)"
}
