/*
 * Defines the closed set of rows a groups list can show: section titles, an empty my-teams
 * placeholder, teams and people, so a when over them can be exhaustive.
 */
package com.ixviro.presentation.feature.groups

import com.ixviro.domain.model.member.MemberStatus

sealed class GroupsItem {
    data class Title(val title: String) : GroupsItem()

    object StaticMyTeamsEmpty : GroupsItem()

    data class Team(
        val id: Long,
        val name: String,
        val logo: String?,
        val membersCount: Int,
        val withDiscussion: Boolean,
        val isMyTeam: Boolean,
    ) : GroupsItem()

    /**
     * memberStatus is nullable, though the FriendMember mapping always sets it.
     */
    data class Friend(
        val id: Long,
        val userName: String,
        val fullName: String,
        val avatar: String?,
        val memberStatus: MemberStatus?,
    ) : GroupsItem()
}
