/*
 * Suspends to fetch the full list of activity specifications in one call.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.ActivitySpecification

interface ExerciseRepository {

    suspend fun getAll() : List<ActivitySpecification>

}
