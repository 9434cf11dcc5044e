/*
 * Answers whether the current user's program has started, treating a missing user as started so
 * the tab stays open.
 */
package com.ixviro.presentation.feature.activity.tab

import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel

class ActivityTabViewModel(private val userProfileRepository: UserProfileRepository) : BaseViewModel() {

    fun isProgramStarted() = userProfileRepository.getCurrentUser()?.isProgramStarted ?: true
}
