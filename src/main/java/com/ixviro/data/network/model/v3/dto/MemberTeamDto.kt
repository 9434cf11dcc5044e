/*
 * MemberTeamDto extends TeamDto with five flags that describe the current member's role in a team,
 * and hands the shared team fields straight to the TeamDto constructor.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * Only the five flags are declared as properties here. The other parameters are plain constructor
 * arguments forwarded by name to TeamDto. No parameter has a default, so Kotlin emits no
 * no-argument constructor, and Gson then builds the object without running any constructor, which
 * leaves an absent flag at false.
 */
class MemberTeamDto(
    teamNameURL: String,
    deadlineDate: String,
    description: String,
    numMembers: Int,
    organizationId: Long,
    isInviteOnly: Long,
    maxMembers: Int,
    teamTopicId: Long,
    isPublic: Boolean,
    initiationDate: String,
    name: String,
    logo: String?,
    id: Long,
    tag: String,
    teamAdminId: Long,
    @SerializedName("isTeamAdmin") val isTeamAdmin: Boolean,
    @SerializedName("isTeamLeader") val isTeamLeader: Boolean,
    @SerializedName("isAdmin") val isAdmin: Boolean,
    @SerializedName("isMember") val isMember: Boolean,
    @SerializedName("isTeamMember") val isTeamMember: Boolean,
) : TeamDto(
    teamNameURL = teamNameURL,
    deadlineDate = deadlineDate,
    description = description,
    numMembers = numMembers,
    organizationId = organizationId,
    isInviteOnly = isInviteOnly,
    maxMembers = maxMembers,
    teamTopicId = teamTopicId,
    isPublic = isPublic,
    initiationDate = initiationDate,
    name = name,
    logo = logo,
    id = id,
    tag = tag,
    teamAdminId = teamAdminId
)
