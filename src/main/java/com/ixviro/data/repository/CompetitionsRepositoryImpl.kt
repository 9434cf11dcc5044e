/*
 * Implements the competitions repository by calling two remote services and mapping their
 * responses into domain models, with member and program ids taken from the user profile
 * repository. Two single-slot shared flows hold state. Loading the member's own competitions fills
 * a cache keyed by id, and getOpenCompetitions suspends on that cache, so getMyCompetitions must
 * finish at least once before open competitions can return. Loading invites publishes the list to
 * observers of observeCompetitionsInvites. Creating, updating, deleting and inviting go through
 * the older ApiService.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.ApiService
import com.ixviro.data.network.model.v3.filter.ChallengeIncludeRelation
import com.ixviro.data.network.model.v3.filter.InviteIncludeRelation
import com.ixviro.data.network.model.v3.filter.InviteType
import com.ixviro.data.network.model.v3.filter.MemberInvitesFilter
import com.ixviro.data.network.model.v3.mapper.CompetitionV3ModelMapper
import com.ixviro.data.network.model.v3.request.AddMembersToChallengeRequest
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.competition.Competition
import com.ixviro.domain.model.competition.CompetitionFullData
import com.ixviro.domain.model.competition.CompetitionInvite
import com.ixviro.domain.model.competition.CompetitionMilestone
import com.ixviro.domain.model.competition.CompetitionUserData
import com.ixviro.domain.repository.CompetitionsRepository
import com.ixviro.domain.repository.UserProfileRepository
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CompetitionsRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val competitionV3ModelMapper: CompetitionV3ModelMapper,
    private val userProfileRepository: UserProfileRepository,
    private val apiService: ApiService
): CompetitionsRepository {

    /**
     * Replay of 1 keeps only the latest invites list, so a collector that subscribes later still
     * gets it right away.
     */
    private val invites = MutableSharedFlow<List<CompetitionInvite>>(1)
    /**
     * Holds the member's competitions by id; it stays empty of values until getMyCompetitions
     * emits, and getOpenCompetitions uses its ids to drop competitions the member already belongs
     * to.
     */
    private val myCompetitionsCache = MutableSharedFlow<Map<Long, Competition>>(1)

    /**
     * If two competitions share an id, associateBy keeps the later one in the cached map, while
     * the returned list keeps both.
     */
    override suspend fun getMyCompetitions(): List<Competition> {
        return apiV3Service.getMemberCompetitions(
            memberId = userProfileRepository.getUserId().toString(),
            includeRelation = ChallengeIncludeRelation.MAP
        )
            .data
            .orEmpty()
            .mapNotNull {
                // The mapper may return null, and mapNotNull drops those entries from both the
                // result and the cache.
                competitionV3ModelMapper.toDomain(it)
            }
            .also { data ->
                myCompetitionsCache.tryEmit(
                    data.associateBy { it.id }
                )
            }
    }

    override suspend fun getOpenCompetitions(): List<Competition> {
        // The request is made before waiting on the cache, so the network call runs even while the
        // cache is still empty.
        val response = apiV3Service.getProgramActiveCompetitions(
            programId = userProfileRepository.getProgramId().toString(),
            includeRelation = ChallengeIncludeRelation.MAP
        )
        // Waits for the member's own competitions to be loaded at least once
        val myCompetitions = myCompetitionsCache.first()
        return response
            .data
            .orEmpty()
            .mapNotNull {
                competitionV3ModelMapper.toDomain(it)
            }
            .filter {
                // Only competitions the mapper marks as public and open are offered.
                it.publicAndOpen
            }
            .filter {
                // Example: if the member's cache holds id 7, an open competition with id 7 is
                // removed here.
                it.id !in myCompetitions
            }
    }

    override suspend fun getCompetitionsInvites(): List<CompetitionInvite> {
        // Only the invites the member received are requested.
        return apiV3Service.getMemberInvites(
            memberId = userProfileRepository.getUserId().toString(),
            recipient = 1,
            includeRelation = InviteIncludeRelation.CHALLENGE,
            type = InviteType.COMPETITIONS,
            filter = MemberInvitesFilter.NOT_RESPONDED,
        )
            .data
            .orEmpty()
            .filter {
                // The server filter is checked again on the client; because a null accepted or
                // denied is not equal to false, invites with missing flags are also dropped, as
                // are ones whose challenge is completed or absent.
                it.challenge != null &&
                        it.accepted == false &&
                        it.denied == false &&
                        it.challenge?.isCompleted == false
            }
            .map {
                // The user id is fetched again for each invite and passed to the mapper.
                competitionV3ModelMapper.toDomain(it, userProfileRepository.getUserId())
            }
            .also {
                invites.tryEmit(it)
            }
    }

    override suspend fun getCompetition(
        competitionId: Long
    ): CompetitionFullData {
        // The non-null assertion throws if the response carries no data.
        return competitionV3ModelMapper.toCompetitionFullData(
            apiV3Service.getChallenge(
                competitionId.toString()
            )
                .data!!
        )
    }

    override suspend fun getCompetitionUsersData(
        competitionId: Long
    ): List<CompetitionUserData> {
        // Only the first page of up to 1000 leaderboard rows is requested; later rows are never
        // loaded.
        return apiV3Service.getChallengeLeaderboard(
            challengeId = competitionId.toString(),
            page = 1,
            perPage = 1000
        )
            .data
            .orEmpty()
            .map {
                competitionV3ModelMapper.toCompetitionUserData(it)
            }
    }

    override suspend fun getCompetitionMilestones(
        competitionId: Long,
    ): List<CompetitionMilestone> {
        return apiV3Service.getMemberMilestones(
            memberId = userProfileRepository.getUserId().toString(),
            challengeId = competitionId.toString()
        )
            .data
            .orEmpty()
            .map {
                competitionV3ModelMapper.toCompetitionMilestone(it)
            }
    }

    override suspend fun joinCompetitionOpen(
        competitionId: Long
    ) {
        apiV3Service.addMembersToChallenge(
            challengeId = competitionId.toString(),
            request = AddMembersToChallengeRequest(
                memberIds = listOf(
                    userProfileRepository.getUserId()
                )
            )
        )
    }

    override suspend fun acceptCompetitionInvite(
        competitionId: Long
    ) {
        // Accepting uses the same add-member call as joining an open competition and does not
        // touch the invite record.
        joinCompetitionOpen(competitionId)
    }

    override suspend fun declineCompetitionInvite(
        inviteId: Long
    ) {
        // Passing denied as 1 marks the invite as declined on the server.
        apiV3Service.updateInvite(
            inviteId.toString(),
            denied = 1
        )
    }

    override suspend fun addCompetitionComment(
        competitionId: Long,
        comment: String,
        image: File?
    ) {
        // With no image the part is null and only the text is sent; any file is sent as JPEG under
        // a fixed filename.
        val imagePart = image?.let {
            MultipartBody.Part.createFormData(
                name ="image",
                filename = "temp.jpeg",
                body = it.asRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        }
        val messagePart =
            comment.toRequestBody("text/plain".toMediaTypeOrNull())

        apiV3Service.addChallengeComment(
            challengeId = competitionId,
            text = messagePart,
            image = imagePart
        )
    }

    /**
     * Returns the shared flow itself, which emits only after getCompetitionsInvites has run.
     */
    override fun observeCompetitionsInvites(): Flow<List<CompetitionInvite>> = invites

    /**
     * Null fields from the service become empty strings in the domain map.
     */
    override suspend fun getMaps(): List<com.ixviro.domain.model.Map> = apiService.getMaps().map {
        com.ixviro.domain.model.Map(it.id.orEmpty(), it.name.orEmpty(), it.description.orEmpty(), it.image.orEmpty(), it.banner.orEmpty())
    }

    /**
     * The boolean is sent as 1 or 0, and the non-null assertion throws if the response has no
     * competition id.
     */
    override suspend fun createChallenge(
        startDate: String,
        endDate: String,
        dailyGoal: String,
        name: String,
        atStake: String,
        allowActivities: Boolean,
        mapId: String
    ): Long = apiService.createChallenge(
        startDate, endDate, dailyGoal, name, atStake, if (allowActivities) 1 else 0, mapId
    ).competitionId!!

    /**
     * Returns the response's success text, or an empty string when it is null.
     */
    override suspend fun updateChallenge(
        competitionId: Long,
        startDate: String,
        endDate: String,
        dailyGoal: String,
        name: String,
        atStake: String,
        allowActivities: Boolean
    ): String = apiService.updateChallenge(
        competitionId, startDate, endDate, dailyGoal, name, atStake, if (allowActivities) 1 else 0
    ).success.orEmpty()

    override suspend fun deleteChallenge(competitionId: Long) = apiService.deleteCompetition(competitionId)

    override suspend fun challengeInvitees(competitionId: Long): HashMap<String, String> =
        apiService.challengeInvitees(competitionId)

    override suspend fun inviteUserToCompetition(competitionId: Long, userId: Long) =
        apiService.inviteToChallenge(competitionId, userId)
}
