/*
 * Fetches program info for a URL from the v3 API and maps the response's data to a domain
 * ProgramInfo, yielding null if the call fails or has no data.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.mapper.ProgramInfoV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.ProgramInfo
import com.ixviro.domain.repository.ProgramRepository
import java.util.concurrent.CancellationException
import timber.log.Timber

class ProgramRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val programInfoV3ModelMapper: ProgramInfoV3ModelMapper
) : ProgramRepository {

    override suspend fun getProgramInfo(programUrl: String): ProgramInfo? {
        val response = try {
            apiV3Service.getProgramInfo(programUrl)
        } catch (e: Exception) {
            // Rethrowing cancellation keeps coroutine cancellation working; other exceptions are
            // only logged and become null.
            if (e is CancellationException) {
                throw e
            }
            Timber.e(e)
            null
        }

        return response?.data?.let { data ->
            programInfoV3ModelMapper.toProgramInfo(data, programUrl)
        }
    }
}
