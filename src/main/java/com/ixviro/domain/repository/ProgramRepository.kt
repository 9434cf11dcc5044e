/*
 * Suspends to load program info for a URL; the result may be null.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.ProgramInfo

interface ProgramRepository {
    suspend fun getProgramInfo(programUrl: String): ProgramInfo?
}
