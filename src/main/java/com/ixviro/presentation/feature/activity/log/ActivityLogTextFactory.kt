package com.ixviro.presentation.feature.activity.log

import android.content.Context
import com.ixviro.R
import com.ixviro.presentation.utils.format.DateFormat
import java.util.Calendar
import java.util.Date

class ActivityLogTextFactory(private val context: Context) {

    private val today: Calendar = Calendar.getInstance()

    fun getDayOfWeek(date: Date?): String {
        if (date == null) {
            return ""
        } else if ((date.time - System.currentTimeMillis()) / TODAY_IN_MILLIS == 0L) {
            return context.getString(R.string.today)
        } else if ((date.time - System.currentTimeMillis()) / YESTERDAY_IN_MILLIS == 0L) {
            return context.getString(R.string.yesterday)
        } else {
            return DateFormat.getDayWeekFormat().format(date)
        }
    }

    companion object {
        /**
         * This is 86_400_000 ms, which fits in an Int.
         */
        private const val TODAY_IN_MILLIS = 1000 * 60 * 60 * 24
        private const val YESTERDAY_IN_MILLIS = TODAY_IN_MILLIS * 2
    }
}
