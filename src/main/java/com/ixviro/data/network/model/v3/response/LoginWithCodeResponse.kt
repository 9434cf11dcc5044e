/*
 * Code-based login result with separate optional wellness and terryberry sections, each holding a
 * token and refreshToken.
 */
package com.ixviro.data.network.model.v3.response

import com.google.gson.annotations.SerializedName

data class LoginWithCodeResponse(
    @SerializedName("wellness")
    val wellness: Wellness? = null,
    @SerializedName("terryberry")
    val terryberry: Terryberry? = null
) {
    /**
     * Wellness requires token and refreshToken, but legacyToken may be absent.
     */
    data class Wellness(
        @SerializedName("token")
        val token: String,
        @SerializedName("refreshToken")
        val refreshToken: String,
        @SerializedName("legacyToken")
        val legacyToken: String? = null
    )

    data class Terryberry(
        @SerializedName("token")
        val token: String? = null,
        @SerializedName("refreshToken")
        val refreshToken: String? = null
    )
}
