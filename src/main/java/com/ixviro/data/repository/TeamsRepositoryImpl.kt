/*
 * Reads team data through ApiV3Service and turns each response into domain models with
 * TeamV3ModelMapper. Every call asks UserProfileRepository for the current user id, program id or
 * user settings, so that repository must be able to supply them first. Listing and search pass the
 * page settings to the server. Posting a comment builds a multipart request. Creating a team posts
 * the team, then adds the current user as its member.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.mapper.TeamV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.PaginationInput
import com.ixviro.domain.model.team.FoundTeam
import com.ixviro.domain.model.team.MyTeam
import com.ixviro.domain.repository.TeamsRepository
import com.ixviro.domain.repository.UserProfileRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TeamsRepositoryImpl
    constructor(
        private val apiV3Service: ApiV3Service,
        private val teamV3ModelMapper: TeamV3ModelMapper,
        private val userProfileRepository: UserProfileRepository,
    ) : TeamsRepository {
        override suspend fun getMyTeams(): List<MyTeam> {
            // The user is loaded once so that its teamDiscussionsEnabled flag is applied to every
            // mapped team.
            val user = userProfileRepository.getUser()

            // Null response data gives an empty list through orEmpty.
            return apiV3Service.getMemberTeams(userProfileRepository.getUserId().toString()).data?.map {
                teamV3ModelMapper.toMyTeam(it, user.teamDiscussionsEnabled)
            }.orEmpty()
        }

        // If the response data is null, the !! throws a NullPointerException instead of returning
        // an empty list.
        override suspend fun getAllTeams(paginationInput: PaginationInput): List<FoundTeam> =
            apiV3Service
                .getProgramTeams(
                    programId = userProfileRepository.getProgramId().toString(),
                    page = paginationInput.page,
                    perPage = paginationInput.perPage,
                ).data
                ?.map { teamV3ModelMapper.toFoundTeam(it) }!!

        // Takes the same paging as getAllTeams, and the server applies searchString to the
        // program's teams.
        override suspend fun findTeams(
            paginationInput: PaginationInput,
            searchString: String,
        ): List<FoundTeam> =
            apiV3Service
                .searchProgramTeams(
                    programId = userProfileRepository.getProgramId().toString(),
                    searchString = searchString,
                    page = paginationInput.page,
                    perPage = paginationInput.perPage,
                ).data
                ?.map { teamV3ModelMapper.toFoundTeam(it) }!!

        override suspend fun addTeamComment(
            teamId: Long,
            comment: String,
            image: File?,
        ) {
            // Stays null when no image is given, and is passed on to addTeamComment as null.
            var imagePart: MultipartBody.Part? = null

            if (image != null) {
                // Every file is labelled image/jpeg and sent in the "image" field under the fixed
                // name "temp.jpeg", whatever the real file is.
                val requestFile = image.asRequestBody("image/jpeg".toMediaTypeOrNull())
                imagePart = MultipartBody.Part.createFormData("image", "temp.jpeg", requestFile)
            }

            // The comment text goes as a separate text/plain part next to the optional image.
            val string =
                comment.toRequestBody(
                    "text/plain".toMediaTypeOrNull(),
                )

            apiV3Service.addTeamComment(
                teamId,
                string,
                imagePart,
            )
        }

        override suspend fun createTeam(name: String): Long {
            val team =
                apiV3Service
                    .createTeam(
                        name = name,
                        programId = userProfileRepository.getProgramId().toString(),
                    ).data!!

            // If data is null, the !! above throws, so no member call is made. Otherwise the
            // creating user becomes the new team's only member before the id is returned.
            addMembersToTeam(team.id.toString(), listOf(userProfileRepository.getUserId().toString()))
            return team.id
        }

        private suspend fun addMembersToTeam(
            teamId: String,
            memberIds: Iterable<String>,
        ) {
            // Each id gets an indexed key, so ["a", "b"] becomes memberIds[0]=a and
            // memberIds[1]=b.
            val params =
                memberIds
                    .withIndex()
                    .associate { (index, memberId) -> "memberIds[$index]" to memberId }

            apiV3Service.addMembersToTeam(
                teamId,
                params,
            )
        }
    }
