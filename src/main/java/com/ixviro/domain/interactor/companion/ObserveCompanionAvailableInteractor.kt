package com.ixviro.domain.interactor.companion

import com.ixviro.domain.repository.UserProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Emits the current companion availability, merged with the mental wellness setting
 * of every observed user profile.
 */
class ObserveCompanionAvailableInteractor(
    private val userProfileRepository: UserProfileRepository,
) {
    operator fun invoke(): Flow<Boolean> {
        // Read once per call, so later changes reach collectors only through observeUser
        // emissions.
        val available =
            userProfileRepository.isCompanionAvailable
        // merge neither deduplicates values nor fixes the order between the two sources.
        return merge(
            flowOf(available),
            userProfileRepository.observeUser().map { it.mentalWellnessEnabled },
        )
    }
}
