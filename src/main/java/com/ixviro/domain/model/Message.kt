package com.ixviro.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A server's confirmation text, shown to the member as it is.
 */
data class Message(
    @SerializedName("message") val text: String
)
