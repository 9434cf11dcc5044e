package com.ixviro.domain.model.competition

import java.util.Date

/**
 * Data class represents the competition invite info.
 * <p>
 * Here is a breakdown of this class:
 * 1) competitionId - Competition identifier.
 * 2) name - Competition name.
 * 3) mapImage - The URL of the map image associated with the competition.
 * 4) startDate - Competition start date.
 * 5) endDate - Competition end date.
 * 6) definition - Competition definition.
 * 7) inviteId - The ID of the competition invite.
 * 8) invitedById - The ID of the user who sent the competition invite.
 * 9) inviteByUserName - The username of the user who sent the competition invite.
 */
data class CompetitionInvite(
    val competitionId: Long,
    val name: String?,
    val mapImage: String,
    val startDate: Date,
    val endDate: Date,
    val definition: String?,
    val inviteId: Long,
    val invitedById: Long,
    val inviteByUserName: String,
    val isReceivedByMe: Boolean,
    val invitedAt: String?
)
