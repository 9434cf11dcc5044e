package com.ixviro.presentation.feature.challenges.create.details

import com.ixviro.domain.model.response.User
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
        // Fetched on the io scheduler and delivered on ui. On error the handler does nothing, so
        // user stays null.
        addToComposite(userProfileRepository.getMyUser().observeOn(schedulers.ui())
            .subscribeOn(schedulers.io())
            .subscribe({
                user.value = it
            }, {
                // errors are ignored
            }))
    }

    /**
     * Any string is accepted; nothing checks it against allowed durations.
     */
    fun onDurationSelected(duration: String) {
        this.duration.value = duration
    }
}
