/*
 * Loads one member with their logs and publishes them as adapter items for the friend details
 * list. setUp stores the id first; then initialise, or the add-friend and remove-friend hooks,
 * call updateData. updateData replaces both the cached FriendDetails and the published list.
 * getCommentable reads that cache afterwards.
 */
package com.ixviro.presentation.feature.groups.friend

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.DayData
import com.ixviro.domain.repository.MemberRepository
import com.ixviro.presentation.feature.groups.FriendOptionsViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.setSafeValue
import org.koin.core.context.GlobalContext

class FriendDetailsViewModel(
    private val memberRepository: MemberRepository,
) : FriendOptionsViewModel(memberRepository) {

    init {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_FRIEND")
    }

    private var friendDetails: FriendDetails? = null
    /**
     * Empty until setUp runs. Each load then overwrites it with the loaded member's id, so later
     * reloads and getCommentable use that value.
     */
    private var userId: String = ""

    val friendDetailsAdapterModels = MutableLiveData<List<FriendDetailsAdapterItem>>()


    override fun initialise() {
        updateData()
    }


    fun updateData() {
        doWork(true) {
            val memberWithLogs = memberRepository.getMemberWithLogs(userId)
            // Stored as text so that getCommentable can parse it back with toLongOrNull.
            userId = memberWithLogs.member.id.toString()
            FriendDetails(memberWithLogs).let {
                friendDetails = it
                friendDetailsAdapterModels.setSafeValue(it.list)
            }
        }
    }

    /**
     * Both friendship changes reload the whole member, so the list shows the new state without
     * patching items.
     */
    override fun updateDataAfterAddingFriend() = updateData()
    override fun updateDataAfterRemovingFriend() = updateData()

    fun getCommentable(dayData: DayData): FriendCommentable? {
        // Null until the first load has finished, or when userId is not numeric.
        val _friendDetails = friendDetails ?: return null
        val friend = _friendDetails.friend
        val currentUserId = userId.toLongOrNull() ?: return null
        return FriendCommentable(
            friend = friend,
            dayData = dayData,
            userId = currentUserId,
            )
    }

    /**
     * Call this before initialise, or the first load asks the repository for the empty default id.
     */
    fun setUp(userId: String) {
        this.userId = userId
    }
}
