/*
 * Looks up program info for a URL. If nothing is found, it retries once with a fixed domain suffix
 * appended, and returns null when both lookups miss.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.ProgramInfo
import com.ixviro.domain.repository.ProgramRepository

class CheckProgramExistenceInteractor(
    private val programRepository: ProgramRepository
) {

    suspend fun checkProgramExistence(programUrl: String): ProgramInfo? {
        return programRepository.getProgramInfo(programUrl)
            ?: programRepository.getProgramInfo("${programUrl}.app-domain.example")
    }
}
