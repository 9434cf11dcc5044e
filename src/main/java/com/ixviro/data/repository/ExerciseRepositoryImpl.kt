/*
 * Loads the activity specifications for the user's program once and keeps them in memory. Later
 * calls return that list without contacting the server.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.mapper.ActivitySpecificationV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.ActivitySpecification
import com.ixviro.domain.repository.ExerciseRepository
import com.ixviro.domain.repository.UserProfileRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ExerciseRepositoryImpl(
    private val userProfileRepository: UserProfileRepository,
    private val apiV3Service: ApiV3Service,
    private val activitySpecificationV3ModelMapper: ActivitySpecificationV3ModelMapper
) : ExerciseRepository {
    /**
     * Null means not loaded yet. An empty list is still cached, so it is not fetched again.
     */
    private var _cached: List<ActivitySpecification>? = null
    private val mutex = Mutex()
    /**
     * The lock makes concurrent first callers wait, so only one fetch runs. If fetchAll throws,
     * the cache stays null and the next call retries.
     */
    override suspend fun getAll(): List<ActivitySpecification> = mutex.withLock {
        _cached ?: run {
            val list = fetchAll()
            _cached = list
            list
        }
    }

    private suspend fun fetchAll(): List<ActivitySpecification> {
        val programId = userProfileRepository.getProgramId()

        // A null data field becomes an empty list, which is then cached.
        return apiV3Service.getActivities(programId.toString()).data
            .orEmpty()
            .map(activitySpecificationV3ModelMapper::toDomain)
    }
}
