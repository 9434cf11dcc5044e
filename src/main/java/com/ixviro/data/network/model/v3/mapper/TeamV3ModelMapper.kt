/*
 * Converts team DTOs into the domain FoundTeam and MyTeam models, copying id, name, description,
 * visibility, member counts and logo straight across. Both methods hand only the invite-only flag
 * to PrimitiveV3ModelMapper.asBoolean, so that conversion is shared between them; the mapper keeps
 * no state between calls.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.MemberTeamDto
import com.ixviro.data.network.model.v3.dto.TeamDto
import com.ixviro.domain.model.team.FoundTeam
import com.ixviro.domain.model.team.MyTeam

class TeamV3ModelMapper(
    private val primitiveV3ModelMapper: PrimitiveV3ModelMapper
) {

    /**
     * Maps a TeamDto field for field. The DTO's logo becomes groupLogo, and isInviteOnly is the
     * only value that is converted rather than copied.
     */
    fun toFoundTeam(teamDto: TeamDto): FoundTeam =
        FoundTeam(
            id = teamDto.id,
            name = teamDto.name,
            description = teamDto.description,
            isPublic = teamDto.isPublic,
            isInviteOnly = primitiveV3ModelMapper.asBoolean(teamDto.isInviteOnly),
            numMembers = teamDto.numMembers,
            maxMembers = teamDto.maxMembers,
            groupLogo = teamDto.logo
        )

    /**
     * withDiscussion comes from the caller, not from the DTO. The team fields
     * match toFoundTeam, with isAdmin added.
     */
    fun toMyTeam(
        teamDto: MemberTeamDto,
        withDiscussion: Boolean
    ): MyTeam =
        MyTeam(
            id = teamDto.id,
            name = teamDto.name,
            description = teamDto.description,
            isPublic = teamDto.isPublic,
            isInviteOnly = primitiveV3ModelMapper.asBoolean(teamDto.isInviteOnly),
            numMembers = teamDto.numMembers,
            maxMembers = teamDto.maxMembers,
            groupLogo = teamDto.logo,
            isAdmin = teamDto.isAdmin,
            withDiscussion = withDiscussion
        )
}
