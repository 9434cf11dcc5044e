/*
 * Holds an optional date and token, serialized by Gson under those names.
 */
package com.ixviro.domain.model

import com.google.gson.annotations.SerializedName

class RemovedImage(
    @SerializedName("date")
    private var date: String? = null,

    @SerializedName("token")
    private var token: String? = null
)
