/*
 * Gson maps a member notification JSON object onto MemberNotificationDto, keeping the dates and
 * the color as the raw strings the server sends.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can call.
 * Any key missing from the JSON then keeps its null default.
 */
data class MemberNotificationDto(
    @SerializedName("begins") val begins: String? = null,
    @SerializedName("forNewRegisters") val forNewRegisters: Boolean? = null,
    @SerializedName("special") val special: Boolean? = null,
    @SerializedName("expires") val expires: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("selectedUsers") val selectedUsers: Boolean? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("messageDate") val messageDate: String? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("programId") val programId: Long? = null
)
