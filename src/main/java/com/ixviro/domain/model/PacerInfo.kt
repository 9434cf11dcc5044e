package com.ixviro.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The pacer's map label: title and body text, each null when the server sends none.
 */
data class PacerInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
) : Serializable
