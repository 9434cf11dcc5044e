package com.ixviro.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Credentials sent as the JSON body of a log-in.
 */
data class LogInBody(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)
