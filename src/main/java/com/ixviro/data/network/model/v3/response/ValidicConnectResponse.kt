/*
 * Holds an optional url and token from the connect call; either may be null.
 */
package com.ixviro.data.network.model.v3.response

import com.google.gson.annotations.SerializedName

data class ValidicConnectResponse(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("token")
    val token: String? = null
)
