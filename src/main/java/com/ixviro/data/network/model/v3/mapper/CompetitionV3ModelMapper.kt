package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.CompetitionDto
import com.ixviro.data.network.model.v3.dto.CompetitionMilestoneDto
import com.ixviro.data.network.model.v3.dto.CompetitionUserDataDto
import com.ixviro.data.network.model.v3.dto.InviteDto
import com.ixviro.domain.model.competition.Competition
import com.ixviro.domain.model.competition.CompetitionBetween
import com.ixviro.domain.model.competition.CompetitionFullData
import com.ixviro.domain.model.competition.CompetitionInvite
import com.ixviro.domain.model.competition.CompetitionMilestone
import com.ixviro.domain.model.competition.CompetitionStatus
import com.ixviro.domain.model.competition.CompetitionUserData
import com.ixviro.presentation.utils.DateTimeFormatter
import com.ixviro.presentation.utils.extensions.orDef
import com.ixviro.presentation.utils.format.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class CompetitionV3ModelMapper {

    companion object {
        /**
         * Fallback used when a competition or invite has no map image or an empty one.
         */
        private const val MAP_IMAGE_PLACEHOLDER =
            "https://cdn.example/newui/placeholder/challenge_placeholder.jpg"
    }

    fun toDomain(dto: CompetitionDto): Competition? {
        // A missing id, start date, end date or status returns null, so callers must handle a
        // skipped competition.
        val competitionId = dto.id ?: return null
        val competitionName = dto.name.orEmpty()
        val competitionStartDate = dto.startDate ?: return null
        val competitionEndDate = dto.endDate ?: return null
        val competitionEntityCount = dto.entityCount.orDef(0)

        // getStatus also returns null for any code other than 0, 1 or 2, which drops the
        // competition too.
        val status = getStatus(dto.status ?: return null, competitionStartDate, competitionEndDate)
            ?: return null

        // Integer flags count as true only when exactly 1; null or any other value gives false.
        val isFeatured = dto.featured == 1
        val totalStepsGoal = dto.totalStepsGoal.orDef(0)
        val isOpen = dto.publicAndOpen == 1
        val imagePath = dto.map?.image.takeUnless { it.isNullOrEmpty() } ?: MAP_IMAGE_PLACEHOLDER
        // A missing or empty map name falls back to the competition name, then to empty text.
        val mapName = dto.map?.name.takeUnless { it.isNullOrEmpty() } ?: dto.name.orEmpty()
        val isWellness = dto.isWellness == 1
        val isPreventativeCare = dto.isPreventative == 1
        val pointsGoal = dto.totalPointsGoal.orDef(0)

        return Competition(
            id = competitionId,
            name = competitionName,
            mapImage = imagePath,
            mapName = mapName,
            startDate = competitionStartDate,
            endDate = competitionEndDate,
            membersCount = competitionEntityCount,
            status = status,
            featured = isFeatured,
            totalGoal = totalStepsGoal,
            totalPointsGoal = pointsGoal,
            publicAndOpen = isOpen,
            isWellness = isWellness,
            isPreventativeCare = isPreventativeCare,
        )
    }

    fun toDomain(dto: InviteDto, memberId: Long): CompetitionInvite {
        // The challenge goes through the strict overload, so an incomplete challenge leaves
        // competition null and the fields below take their fallbacks.
        val competition = dto.challenge?.let(::toDomain)
        val originatorId = dto.originator?.id.orDef(0).toLong()
        val originatorName = dto.originator?.username.orEmpty()

        return CompetitionInvite(
            competitionId = dto.inviteId.orDef(0),
            name = dto.name,
            mapImage = competition?.mapImage?.takeUnless { it.isEmpty() } ?: MAP_IMAGE_PLACEHOLDER,
            startDate = competition?.startDate ?: Date(),
            endDate = competition?.endDate ?: Date(),
            inviteId = dto.id.orDef(0),
            invitedById = originatorId,
            inviteByUserName = originatorName,
            isReceivedByMe = dto.recipientId == memberId,
            invitedAt = dto.date,
            definition = when {
                // Order matters: a challenge flagged both wellness and preventative gets the
                // points definition, while a preventative-only one gets none.
                competition == null -> null
                competition.isWellness -> competition.getWellnessChallengeDefinition()
                competition.isPreventativeCare -> null
                else -> competition.getStepsChallengeDefinition()
            },
        )
    }

    private fun Competition.getStepsChallengeDefinition(): String {
        val format = DateFormat.getChallengeDefinitionFormat()
        val fStartDate = format.format(startDate)
        val fEndDate = format.format(endDate)
        // Example: map Alps with goal 50000 gives "Alps (walk 50000 steps between …)" with both
        // dates in the challenge definition format.
        return "$mapName (walk $totalGoal steps between $fStartDate and $fEndDate)"
    }

    private fun Competition.getWellnessChallengeDefinition(): String {
        val format = DateFormat.getChallengeDefinitionFormat()
        val fStartDate = format.format(startDate)
        val fEndDate = format.format(endDate)
        return "$mapName ($totalPointsGoal points goal between $fStartDate and $fEndDate)"
    }

    // Status codes: 0 = not started yet, 1 = active, 2 = ended
    private fun getStatus(
        value: Int,
        startDateTime: Date,
        endDateTime: Date,
    ): CompetitionStatus? {
        // Example: code 0 with DateTimeFormatter.endOfDay(startDateTime) 36 hours ahead gives 1
        // day to start, because toDays truncates; code 2 ignores both dates.
        return when (value) {
            0 -> CompetitionStatus.Feature(
                daysToStart = (DateTimeFormatter.endOfDay(startDateTime).time - Date().time).toDays(),
            )
            1 -> CompetitionStatus.Active(
                daysToEnd = (DateTimeFormatter.endOfDay(endDateTime).time - Date().time).toDays(),
            )
            2 -> CompetitionStatus.Ended
            else -> null
        }
    }

    /**
     * TimeUnit truncates toward zero and negatives clamp to 0, so a point 5 hours in the past
     * reports 0 days rather than a negative count.
     */
    private fun Long.toDays(): Int {
        return TimeUnit.MILLISECONDS.toDays(this)
            .toInt()
            .coerceAtLeast(minimumValue = 0)
    }

    fun toCompetitionFullData(competition: CompetitionDto): CompetitionFullData {
        // Discussion counts as open only when discussionClosed is exactly 0, so a null value reads
        // as closed.
        return CompetitionFullData(
            id = competition.id.orDef(0).toLong(),
            name = competition.name.orEmpty(),
            withDiscussion = competition.discussionClosed == 0,
            totalGoal = competition.totalStepsGoal.orDef(0),
            mapId = competition.map?.id.orDef(0).toLong(),
            competitionBetween =
            if (competition.between == "individuals") {
                // Only the exact string "individuals" selects this; any other value, null
                // included, falls to TEAMS.
                CompetitionBetween.INDIVIDUALS
            } else {
                CompetitionBetween.TEAMS
            },
            isPreventative = competition.isPreventative == 1,
            creatorUserId = competition.initiator?.id.orDef(0).toLong(),
            startDate = competition.startDate ?: Date(),
            endDate = competition.endDate ?: Date(),
            atStake = competition.atStake.orEmpty(),
            dailyGoal = competition.dailyStepGoal.orDef(0),
            allowActivities = competition.allowActivities == 1,
            mapName = competition.map?.name.orEmpty(),
            mapImg = competition.map?.image,
        )
    }

    fun toCompetitionUserData(dto: CompetitionUserDataDto): CompetitionUserData {
        // The score is filled from the step count in the DTO.
        return CompetitionUserData(
            userId = dto.id.orDef(0).toLong(),
            username = dto.username.orEmpty(),
            avatar = dto.avatar.orEmpty(),
            score = dto.steps.orDef(0),
        )
    }

    fun toCompetitionMilestone(dto: CompetitionMilestoneDto): CompetitionMilestone {
        // image becomes icon and imageLarge becomes image; the large image, video and link get no
        // fallback, unlike the text fields.
        return CompetitionMilestone(
            id = dto.id.orDef(0).toLong(),
            steps = dto.steps.orDef(0),
            title = dto.title.orEmpty(),
            description = dto.description.orEmpty(),
            icon = dto.image.orEmpty(),
            image = dto.imageLarge,
            video = dto.video,
            link = dto.moreInfoLink,
        )
    }
}
