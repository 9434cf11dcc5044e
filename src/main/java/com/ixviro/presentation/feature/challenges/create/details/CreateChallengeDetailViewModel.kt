/*
 * Loads the current user once at creation into the user flow through doWork, and keeps the
 * selected duration as a string flow that starts at "14". onDurationSelected replaces the
 * duration, and collectors of either flow see each new value.
 */
package com.ixviro.presentation.feature.challenges.create.details

import com.ixviro.domain.model.User
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class CreateChallengeDetailViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val schedulers: Schedulers
) : BaseViewModel() {

    val user = MutableStateFlow<User?>(null)
    val duration = MutableStateFlow("14")

    init {
        // On error the handler does nothing, so user stays null.
        doWork(onError = {}) {
            user.value = userProfileRepository.getUser()
        }
    }

    fun onDurationSelected(duration: String) {
        this.duration.value = duration
    }
}
