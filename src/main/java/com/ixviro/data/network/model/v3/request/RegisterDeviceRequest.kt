/*
 * Gson request body naming a device type, with an optional auth code that stays null unless the
 * caller passes one.
 */
package com.ixviro.data.network.model.v3.request

import com.google.gson.annotations.SerializedName

data class RegisterDeviceRequest(
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("authCode") val authCode: String? = null
)
