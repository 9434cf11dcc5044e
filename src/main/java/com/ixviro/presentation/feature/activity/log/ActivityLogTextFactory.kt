/*
 * Builds the day label for a log row: empty when there is no date, the localized today or
 * yesterday text for a day difference of 0 or 1 from now, and otherwise a weekday name from the
 * shared date format.
 */
package com.ixviro.presentation.feature.activity.log

import android.content.Context
import com.ixviro.R
import com.ixviro.presentation.utils.daysBetweenTwoDate
import com.ixviro.presentation.utils.format.DateFormat
import java.util.Calendar
import java.util.Date

class ActivityLogTextFactory(private val context: Context) {

    private val today: Calendar = Calendar.getInstance()

    fun getDayOfWeek(date: Date?): String {
        if (date == null) {
            return ""
        } else if (daysBetweenTwoDate(Date(), date) == 0) {
            return context.getString(R.string.today)
        } else if (daysBetweenTwoDate(Date(), date) == 1) {
            return context.getString(R.string.yesterday)
        } else {
            return DateFormat.getDayWeekFormat().format(date)
        }
    }
}
