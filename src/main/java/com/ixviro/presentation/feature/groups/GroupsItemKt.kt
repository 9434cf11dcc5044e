/*
 * Converts domain members and teams into GroupsItem rows: people become Friend and teams become
 * Team, and the source type decides fields the domain object does not carry.
 */
@file:JvmName("GroupsItemKt")

package com.ixviro.presentation.feature.groups

import com.ixviro.domain.model.member.FriendMember
import com.ixviro.domain.model.member.MemberStatus
import com.ixviro.domain.model.member.SearchMember
import com.ixviro.domain.model.team.FoundTeam
import com.ixviro.domain.model.team.MyTeam

/**
 * The status comes from the flag alone: true marks a received friendship request, false marks a
 * friend.
 */
fun FriendMember.toGroupsItem(
    isFriendRequests: Boolean,
) = GroupsItem.Friend(
    id = this.id,
    userName = this.userName,
    fullName = this.fullName,
    avatar = this.avatar,
    memberStatus = if (isFriendRequests) MemberStatus.FRIENDSHIP_REQUEST_RECEIVED else MemberStatus.FRIEND
)

fun SearchMember.toGroupsItem() = GroupsItem.Friend(
    id = this.id,
    userName = this.userName,
    fullName = this.fullName,
    avatar = this.avatar,
    memberStatus = this.memberStatus
)

fun MyTeam.toGroupsItem() = GroupsItem.Team(
    id = this.id,
    name = this.formattedName,
    logo = this.groupLogo,
    membersCount = this.numMembers,
    withDiscussion = this.withDiscussion,
    isMyTeam = true,
)

/**
 * Search results never show a discussion and never count as one of my teams, unlike the MyTeam
 * mapping, which sets isMyTeam to true.
 */
fun FoundTeam.toGroupsItem() = GroupsItem.Team(
    id = this.id,
    name = this.formattedName,
    logo = this.groupLogo,
    membersCount = this.numMembers,
    withDiscussion = false,
    isMyTeam = false,
)
