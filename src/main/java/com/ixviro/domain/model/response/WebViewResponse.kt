package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

/**
 * What a program web page posts to the app: a type, such as "friend", and its value as text.
 */
data class WebViewResponse(
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String
)
