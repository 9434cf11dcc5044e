/*
 * Returns the activity specifications from the exercise repository's getAll call.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.ActivitySpecification

internal class FetchExercises(private val impl: ActivityRepositoryImpl) {
    suspend operator fun invoke(): List<ActivitySpecification> = impl.exerciseRepository.getAll()
}
