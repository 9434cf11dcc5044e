package com.ixviro.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The token a sign-up returns.
 */
data class Token(
    @SerializedName("token") val token: String
)
