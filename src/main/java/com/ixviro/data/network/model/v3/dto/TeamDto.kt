/*
 * Describes a team as Gson parses it from JSON under the @SerializedName keys. The deadline and
 * initiation dates stay raw strings, and logo is the only nullable property.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * Declared open rather than data, so it gets no generated equals, hashCode or copy. The inviteOnly
 * key maps to a Long, while public maps to a Boolean.
 */
open class TeamDto(
    @SerializedName("teamNameURL") val teamNameURL: String,
    @SerializedName("deadlineDate") val deadlineDate: String,
    @SerializedName("description") val description: String,
    @SerializedName("numMembers") val numMembers: Int,
    @SerializedName("organizationId") val organizationId: Long,
    @SerializedName("inviteOnly") val isInviteOnly: Long,
    @SerializedName("maxMembers") val maxMembers: Int,
    @SerializedName("teamTopicId") val teamTopicId: Long,
    @SerializedName("public") val isPublic: Boolean,
    @SerializedName("initiationDate") val initiationDate: String,
    @SerializedName("name") val name: String,
    @SerializedName("logo") val logo: String?,
    @SerializedName("id") val id: Long,
    @SerializedName("tag") val tag : String,
    @SerializedName("teamAdminId") val teamAdminId : Long
)
