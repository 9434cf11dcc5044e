/*
 * Login result holding the non-nullable token and refreshToken read from the JSON body.
 */
package com.ixviro.data.network.model.v3.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String
)
