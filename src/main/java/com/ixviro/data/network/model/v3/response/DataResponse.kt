/*
 * Generic envelope: data holds the typed payload beside success and status, and every field is
 * nullable.
 */
package com.ixviro.data.network.model.v3.response

import com.google.gson.annotations.SerializedName

open class DataResponse <D>(
    @SerializedName("data")
    val data: D? = null,
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("status")
    val status: Int? = null
)
