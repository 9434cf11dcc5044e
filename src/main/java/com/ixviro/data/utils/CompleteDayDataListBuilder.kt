package com.ixviro.data.utils

import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.User
import com.ixviro.domain.model.Visibility
import com.ixviro.presentation.utils.toDate
import com.ixviro.presentation.utils.toLocalDate
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

object CompleteDayDataListBuilder {
    fun complete(
        list: List<DayData>,
        startDate: LocalDate,
        endDate: LocalDate,
        user: User,
    ): List<DayData> {
        // If the list holds two entries for one day, only the later one is kept.
        val dayDataMap = list.associateBy { it.dataDate.toLocalDate() }

        val result = ArrayList<DayData>()
        // Both ends count: Monday to Sunday is 6 days between, so 7 slots.
        result.ensureCapacity(ChronoUnit.DAYS.between(startDate, endDate).toInt() + 1)
        // Walk every day from start to end inclusive, filling gaps with empty entries
        var date = startDate
        while (date <= endDate) {
            result.add(dayDataMap[date] ?: getEmptyDayData(date, user))
            date = date.plusDays(1)
        }
        return result
    }

    private fun getEmptyDayData(it: LocalDate, user: User): DayData {
        // A filled-in day gets the user's step goal. It is public only when the user allows
        // comments, otherwise private.
        val visibility = if (user.allowComments) Visibility.PUBLIC else Visibility.PRIVATE
        return DayData.getEmpty(it.toDate())
            .copy(
                dataGoal = user.stepGoal,
                visibility = visibility.id,
            )
    }
}
