/*
 * Defines the three row kinds the friend details list can hold. Because they are data classes,
 * DIFF compares their contents by value, and because the class is sealed, the adapter's when
 * branches stay exhaustive.
 */
package com.ixviro.presentation.feature.groups.friend

import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.member.Member

sealed class FriendDetailsAdapterItem {
    data class Friend(val friend: Member) : FriendDetailsAdapterItem()
    data class Month(val month: String) : FriendDetailsAdapterItem()
    data class StepData(val data: DayData) : FriendDetailsAdapterItem()
}
