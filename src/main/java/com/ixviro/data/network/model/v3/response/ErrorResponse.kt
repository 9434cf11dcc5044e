/*
 * Error envelope holding success, status and a nested Error with code and message; every field is
 * nullable, so absent keys stay null.
 */
package com.ixviro.data.network.model.v3.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("error")
    val error: Error? = null,
    @SerializedName("status")
    val status: Int? = null
) {
    data class Error(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("message")
        val message: String? = null
    )
}
