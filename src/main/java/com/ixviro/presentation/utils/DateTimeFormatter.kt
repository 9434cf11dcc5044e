/*
 * Formats dates into strings for requests and display, and computes day boundaries. Each call
 * builds a new SimpleDateFormat, so no formatter instance is shared. The request and pedometer
 * formats use Locale.US, and the display formats use the device default locale.
 */
package com.ixviro.presentation.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateTimeFormatter {

    /**
     * This is recomputed from the current time on every read.
     */
    val currentDateForRequest: String
        get() {
            val currentDate = Date()
            return convertDateForRequest(currentDate)
        }

    /**
     * The output is a four-digit year, two-digit month and two-digit day, separated by hyphens and
     * always formatted with Locale.US digits.
     */
    fun convertDateForRequest(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.time)

    val currentDay: String
        get() {
            val millis: Long = Date().time
            val dayNumber = SimpleDateFormat("dd", Locale.getDefault()).format(millis)
            val monthName = SimpleDateFormat("MMMM", Locale.getDefault()).format(millis)
            // capitalize uppercases the first letter for locales whose month names are lowercase.
            return "$dayNumber ${monthName.capitalize(Locale.getDefault())}"
        }

    val currentMonth: String
        get() {
            val millis: Long = Date().time
            // LLLL is the standalone month form, which differs from MMMM in some languages.
            return SimpleDateFormat("LLLL", Locale.getDefault()).format(millis)
                .capitalize(Locale.getDefault())
        }

    fun millisToDateForNews(millis: Long): String =
        SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(millis)

    /**
     * hh is the 12-hour clock with an AM/PM marker, and unit lets the caller pass seconds or other
     * units, which are converted to milliseconds.
     */
    fun toDateTimeForComment(value: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): String =
        SimpleDateFormat("MMM dd, hh:mm aa", Locale.getDefault())
            .format(unit.toMillis(value))

    fun formatPedometerLastContact(date: Date): String =
        SimpleDateFormat("MMMM dd, hh:mm a", Locale.US).format(date)

    /**
     * This uses the default Calendar time zone, and milliseconds are left as they are in the
     * input.
     */
    fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        return calendar.time
    }

    /**
     * Sets the time to 23:59:59 in the default time zone and keeps the input's milliseconds.
     */
    fun endOfDay(date: Date): Date {
        val calendar = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        return calendar.time
    }
}
