/*
 * Answers whether manual step entry is allowed by reading the flag on the current user.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.repository.UserProfileRepository

class IsStepsManualEntryAllowedInteractor(
    private val userProfileRepository: UserProfileRepository
) {
    suspend fun isAllowed(): Boolean = userProfileRepository.getUser().isManualEntryAllowed
}
