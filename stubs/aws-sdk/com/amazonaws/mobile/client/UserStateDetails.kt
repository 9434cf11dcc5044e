// Stand-in for com.amazonaws.mobile.client.UserStateDetails (AWS Android SDK, not served by the
// registry): the state that AWSMobileClient.initialize reports.
package com.amazonaws.mobile.client

class UserStateDetails(val userState: UserState) {
    override fun toString(): String = "UserStateDetails(userState=$userState)"
}

enum class UserState {
    GUEST,
    SIGNED_OUT
}
