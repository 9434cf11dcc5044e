/*
 * getMyTeams yields MyTeam, while paged listing and search yield FoundTeam; createTeam returns a
 * Long and comments accept a nullable image.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.PaginationInput
import com.ixviro.domain.model.team.FoundTeam
import com.ixviro.domain.model.team.MyTeam
import java.io.File

interface TeamsRepository {
    suspend fun getMyTeams(): List<MyTeam>

    suspend fun getAllTeams(paginationInput: PaginationInput): List<FoundTeam>

    suspend fun findTeams(paginationInput: PaginationInput, searchString: String): List<FoundTeam>
    suspend fun createTeam(name: String): Long
    suspend fun addTeamComment(teamId: Long, comment: String, image: File?)
}
