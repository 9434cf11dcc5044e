// Stand-in for com.amazonaws.mobile.client.AWSMobileClient (AWS Android SDK, not served by the
// registry): no network; initialize reports a guest user, and getAWSCredentials hands out guest
// credentials once initialized, an error before.
package com.amazonaws.mobile.client

import android.content.Context
import com.amazonaws.auth.AWSCredentials

class AWSMobileClient private constructor() {

    @Volatile
    var isInitialized: Boolean = false
        private set

    fun initialize(context: Context, callback: Callback<UserStateDetails>) {
        isInitialized = true
        callback.onResult(UserStateDetails(UserState.GUEST))
    }

    fun getAWSCredentials(callback: Callback<AWSCredentials?>) {
        if (isInitialized) {
            callback.onResult(AWSCredentials("guest-access-key", "guest-secret-key"))
        } else {
            callback.onError(IllegalStateException("AWSMobileClient is not initialized"))
        }
    }

    companion object {
        private val instance = AWSMobileClient()

        @JvmStatic
        fun getInstance(): AWSMobileClient = instance
    }
}
