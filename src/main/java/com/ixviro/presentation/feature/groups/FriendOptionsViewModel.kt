/*
 * Runs add-friend and remove-friend calls through the base doWork helper, then lets subclasses
 * refresh their data. Any failure is posted as its message on the one-shot error event.
 */
package com.ixviro.presentation.feature.groups

import com.ixviro.domain.repository.MemberRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent

abstract class FriendOptionsViewModel(private val memberRepository: MemberRepository) : BaseViewModel() {
    val error = SingleLiveEvent<String>()

    protected abstract fun updateDataAfterAddingFriend()

    protected abstract fun updateDataAfterRemovingFriend()

    fun addFriend(userId: Long) {
        doWork(
            onError = { error.postValue(it.message) }
        ) {
            memberRepository.addFriend(userId)
            // The refresh runs only after the repository call returns without throwing.
            updateDataAfterAddingFriend()
        }
    }

    fun removeFriend(userId: Long) {
        doWork(
            onError = { error.postValue(it.message) }
        ) {
            memberRepository.removeFriend(userId)
            updateDataAfterRemovingFriend()
        }
    }
}
