package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.filter.JournalFilter
import com.ixviro.data.utils.CompleteDayDataListBuilder
import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.member.Member
import kotlinx.coroutines.Deferred
import org.threeten.bp.LocalDate

/**
 * Retrieves a member's journal logs for the current month, newest first.
 *
 * @param userId Unique identifier for the user.
 * @param member Deferred member object.
 * @return List of [DayData] representing the user's logs.
 */
internal suspend fun MemberRepositoryImpl.getMemberLogs(
    userId: String,
    member: Deferred<Member?>
): List<DayData> {
    // Range spans the first of this month to today, e.g. on the 15th it covers 1st–15th; on the
    // 1st, begin equals end.
    val begin = LocalDate.now().withDayOfMonth(1)
    val end = LocalDate.now()
    val memberJournals = memberJournalsResolver.getMemberJournals(
        userId.toString(),
        0,
        JournalFilter.SELF,
        begin,
        end
    )
    val logs = memberJournals.map {
        journalV3ModelMapper.toDayData(it, user(member))
    }
    val currentUser = user(member)

    // asReversed returns a reversed view, putting the latest day first.
    return CompleteDayDataListBuilder.complete(logs, begin, end, currentUser).asReversed()
}
