/*
 * Builds the domain User from a UserDto that may be null, reading its nested program, memberData,
 * walkData and externalDevice sections. Any missing value is filled with a default through orDef,
 * orEmpty or the elvis operator. PrimitiveV3ModelMapper handles the boolean conversion of the
 * member comment and email settings and the parsing of today's step text. A private helper gathers
 * the cumulative totals into a StatsCumulative with only its allTime bucket filled. The mapper
 * holds no state beyond its injected collaborator, so calls need no particular order.
 */
package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.UserDto
import com.ixviro.domain.model.CreateTeamInfo
import com.ixviro.domain.model.StatsCumulative
import com.ixviro.domain.model.User
import com.ixviro.presentation.utils.extensions.orDef
import java.util.Date

class UserV3ModelMapper(
    private val primitiveV3ModelMapper: PrimitiveV3ModelMapper
) {
    /**
     * A null user still gives a full User: id 0, programId -1, empty strings, false flags, and the
     * current time for inceptionDate and deviceLastContact. mobileHealthAllowed is true only
     * when both the program flag and the user flag are true. isTeamsOn inverts teamsOff, so a
     * missing teamsOff gives false. substringAfter returns the whole URL when it has no "://".
     */
    fun toDomain(user: UserDto?): User =
        User(
            id = user?.id ?: 0L,
            programId = orDef(user?.programId, -1L),
            username = user?.username.orEmpty(),
            // Program URL without its scheme prefix
            url = user?.program?.url?.substringAfter("://").orEmpty(),
            logo = user?.program?.programLogo.orEmpty(),
            avatar = user?.avatar.orEmpty(),
            inceptionDate = user?.memberData?.inceptionDate ?: Date(),
            firstName = user?.firstName,
            lastName = user?.lastName,
            totalStepsToday = orDef(user?.walkData?.todaysStepsAndActivities?.let {
                // parse runs only when todaysStepsAndActivities is present, and its result is
                // converted with toLong. When the user, walkData or the step text is null, the let
                // chain yields null and orDef supplies 0L instead. This makes totalStepsToday a
                // Long in every case.
                primitiveV3ModelMapper.parse(it)
            }?.toLong(), 0L),

            allowComments = primitiveV3ModelMapper.asBoolean(user?.memberData?.allowComments),
            administratorEmails = primitiveV3ModelMapper.asBoolean(
                user?.memberData?.adminEmails
            ),
            statsEmails = primitiveV3ModelMapper.asBoolean(
                user?.memberData?.weeklyStatsEmails
            ),
            milestoneEmails = primitiveV3ModelMapper.asBoolean(
                user?.memberData?.milestoneEmails
            ),
            wellnessMetricsOn = orDef(user?.program?.wellnessMetricsOn, def = false),
            mobileHealthAllowed = orDef(user?.program?.mobileHealthAllowed, false) &&
                    orDef(user?.mobileHealthAllowed, false),

            pedometerType = user?.externalDevice?.deviceName.orEmpty(),
            pedometerName = user?.externalDevice?.deviceName.orEmpty(),
            pedometerLastContact = user?.externalDevice?.deviceLastContact ?: Date(),
            topicARN = user?.program?.topicARN,
            metricSystem = orDef(user?.memberData?.metricSystem, def = false),

            isTeamsOn = user?.program?.teamsOff?.let { !it } ?: false,

            isCanPostPhotos = orDef(user?.program?.allowPostPictures, def = false),
            isCanJournal = orDef(user?.program?.allowJournals, def = false),
            isConverter = orDef(user?.program?.converter, def = false),
            email = user?.email.orEmpty(),
            programStart = user?.program?.startDate,
            programEnd = user?.program?.endDate,
            canCreateCompetitions = orDef(user?.program?.memberChallengeCreation, false),
            isGoalEnforced = orDef(user?.program?.enforceStepGoal, false),
            logoText = user?.program?.name.orEmpty(),
            showOnboarding = orDef(user?.showMobileOnboarding, false),
            totalLabel = user?.memberData?.units,
            isManualEntryAllowed = orDef(user?.program?.manualEntry, false),
            stepGoal = orDef(user?.memberData?.stepGoal, 0L),
            areOrganizationsOn = orDef(user?.program?.organizationsOn, false),
            organizationsName = user?.program?.organizationsName,
            heartGoal = user?.memberData?.heartGoal,
            mindfulnessGoal = user?.memberData?.mindfulnessGoal,
            nutritionGoal = user?.memberData?.nutritionGoal,
            sleepGoal = user?.memberData?.sleepGoal,
            waterGoal = user?.memberData?.waterGoal,
            weightGoal = user?.memberData?.weightGoal,
            totalPoints = orDef(user?.memberData?.totalPoints, 0L),
            createTeamInfo = CreateTeamInfo(
                canCreateTeam = orDef(user?.program?.memberTeamCreation, false),
                maxTeamSize = orDef(
                    user?.program?.maxTeamSize?.toInt(), 0
                )
            ),
            teamDiscussionsEnabled = orDef(
                user?.program?.teamDiscussion, def = false
            ),
            statsCumulative = getStatsCumulative(user?.memberData),
            mentalWellnessEnabled = orDef(user?.program?.mentalWellnessEnabled, false)
        )

    /**
     * Each of the five totals falls back to 0.0 when memberData or that field is null, so a null
     * DTO gives an allTime Stats of all zeros. The values are passed by position, so their order
     * must match the Stats constructor: step total, activity total, step average, number of
     * entries, then steps distance. Reordering them would silently swap the figures.
     */
    private fun getStatsCumulative(memberData: UserDto.MemberData?): StatsCumulative =
        StatsCumulative(
            allTime = StatsCumulative.Stats(
                orDef(memberData?.stepTotal, 0.0),
                orDef(memberData?.activityTotal, 0.0),
                orDef(memberData?.stepAverage, 0.0),
                orDef(memberData?.numberOfEntries, 0.0),
                orDef(memberData?.stepsDistance, 0.0)
            )
        )

}
