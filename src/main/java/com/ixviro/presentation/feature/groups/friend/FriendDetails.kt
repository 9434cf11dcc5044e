/*
 * Flattens a member and their day logs into the ordered row list that FriendDetailsAdapter
 * displays. The profile row comes first. Each log row follows, and a month header is placed before
 * it whenever its formatted month differs from the previous log's.
 */
package com.ixviro.presentation.feature.groups.friend

import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.member.Member
import com.ixviro.domain.model.member.MemberWithLogs
import com.ixviro.presentation.utils.format.DateFormat

class FriendDetails(
    memberWithLogs: MemberWithLogs,
) {
    val friend: Member = memberWithLogs.member

    val list = mutableListOf<FriendDetailsAdapterItem>()

    init {
        list.add(FriendDetailsAdapterItem.Friend(friend))
        var lastMonth: String? = null
        // Only consecutive logs are grouped, so the incoming order matters. Logs dated March,
        // March, April, March produce the headers March, April, March.
        memberWithLogs.logs.forEach { stepData: DayData ->
            val month = DateFormat.getMonthFormat().format(stepData.dataDate)
            // Insert a month header whenever the month changes
            if (lastMonth == null || lastMonth != month) {
                list.add(FriendDetailsAdapterItem.Month(month))
                lastMonth = month
            }
            list.add(FriendDetailsAdapterItem.StepData(stepData))
        }
    }
}
