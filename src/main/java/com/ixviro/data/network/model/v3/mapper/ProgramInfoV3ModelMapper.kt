/*
 * Copies program settings from the DTO into ProgramInfo. Missing flags become false, missing text
 * becomes empty and a missing id becomes 0. The url comes from the caller, not from the DTO.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.ProgramInfoDto
import com.ixviro.domain.model.ProgramInfo

class ProgramInfoV3ModelMapper {

    /**
     * Defaulting every flag to false means a field absent from the response turns that feature
     * off.
     */
    fun toProgramInfo(dto: ProgramInfoDto, url: String): ProgramInfo {
        return ProgramInfo(
            id = dto.id ?: 0,
            url = url,
            organizationsOn = dto.organizationsOn ?: false,
            isNewPlatform = dto.isNewPlatform ?: false,
            teamJoiningOptional = dto.teamJoiningOptional ?: false,
            memberCanManageTeams = dto.memberCanManageTeams ?: false,
            teamJoinerOn = dto.teamJoinerOn ?: false,
            programLogo = dto.programLogo.orEmpty(),
            name = dto.name.orEmpty(),
            frontPageText = dto.frontPageText.orEmpty(),
            allowRegistration = dto.allowRegistration ?: false,
        )
    }

}
