/*
 * Maps member DTOs (invitations, search results, users and friends) to domain member types,
 * filling missing ids with 0 and missing strings with empty ones. Member conversion passes the
 * user part to the injected UserV3ModelMapper. The caller supplies the membership status; it is
 * not read from the DTO.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.FriendMemberDto
import com.ixviro.data.network.model.v3.dto.InviteDto
import com.ixviro.data.network.model.v3.dto.SearchMemberDto
import com.ixviro.data.network.model.v3.dto.UserDto
import com.ixviro.domain.model.member.FriendMember
import com.ixviro.domain.model.member.Member
import com.ixviro.domain.model.member.MemberStatus
import com.ixviro.domain.model.member.SearchMember

class MemberV3ModelMapper(
    private val userV3ModelMapper: UserV3ModelMapper
) {
    /**
     * Reads from the invitation's originator. A null originator gives a FriendMember with id 0 and
     * empty strings.
     */
    fun toFriendMember(dto: InviteDto): FriendMember {
        return FriendMember(
            id = dto.originator?.id ?: 0L,
            userName = dto.originator?.username.orEmpty(),
            avatar = dto.originator?.avatar.orEmpty(),
            fullName = dto.originator?.name.orEmpty()
        )
    }

    fun toDomain(dto: SearchMemberDto, memberStatus: MemberStatus): SearchMember {
        return SearchMember(
            id = dto.id ?: 0L,
            userName = dto.username.orEmpty(),
            fullName = dto.name.orEmpty(),
            avatar = dto.avatar.orEmpty(),
            memberStatus = memberStatus
        )
    }

    /**
     * Only the user part is converted here; its defaults depend on userV3ModelMapper.
     */
    fun toDomain(dto: UserDto, memberStatus: MemberStatus): Member {
        return Member(
            user = userV3ModelMapper.toDomain(dto),
            memberStatus = memberStatus
        )
    }

    fun toDomain(dto: FriendMemberDto): FriendMember {
        return FriendMember(
            id = dto.id ?: 0L,
            userName = dto.username.orEmpty(),
            avatar = dto.avatar.orEmpty(),
            fullName = dto.name.orEmpty()
        )
    }
}
