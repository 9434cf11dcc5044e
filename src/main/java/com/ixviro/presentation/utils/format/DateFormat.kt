/*
 * Builds the date formatters used for display and for server dates, each pinned to Locale.US so
 * month and weekday names stay English on any device. Every getter returns a new formatter on each
 * call, so callers never share a SimpleDateFormat instance. The workshop formatter joins three
 * parts: weekday and month text, the day of month looked up in the ordinal table, then a 12-hour
 * time.
 */
package com.ixviro.presentation.utils.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

object DateFormat {
    fun getDayFormat(): SimpleDateFormat =
        SimpleDateFormat("dd", Locale.US)

    fun getDayWeekFormat(): SimpleDateFormat =
        SimpleDateFormat("EEE", Locale.US)

    fun getMonthFormat(): SimpleDateFormat =
        SimpleDateFormat("MMMM", Locale.US)

    fun getDayMonthFormat(): SimpleDateFormat =
        SimpleDateFormat("dd, MMMM", Locale.US)

    fun getServerFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * A null date falls back to the current time, so the chart always gets a month name.
     */
    fun formatActivityChart(date: Date?): String {
        val dateTime = date ?: Date()
        return getMonthFormat().format(dateTime)
    }

    fun getActivityFragmentHeaderDate(): String {
        val lastDate = Date().time
        val day = SimpleDateFormat("dd", Locale.US).format(lastDate)
        val month = SimpleDateFormat("MMMM", Locale.US).format(lastDate)
        // Gives the current day and full month, e.g. the fifth of June becomes "05 June".
        return "$day ${month.capitalize(Locale.getDefault())}"
    }

    fun getLastSyncedDateFormat(): SimpleDateFormat =
        SimpleDateFormat("MMM d, yyyy @ hh:mm a", Locale.US)

    /**
     * Being a getter, this reads englishMonthOrdinals only when called, after the object has
     * initialised the table declared below it.
     */
    val workshopTimeFormat: DateTimeFormatter get() {
        val builder = DateTimeFormatterBuilder()
        builder.append(DateTimeFormatter.ofPattern("EEEE MMMM ", Locale.US))
        // Prints the day through the table, so a full result looks like "Monday June 3rd at
        // 02:30PM".
        builder.appendText(ChronoField.DAY_OF_MONTH, englishMonthOrdinals)
        builder.append(DateTimeFormatter.ofPattern(" 'at' hh:mma", Locale.US))
        return builder.toFormatter()
    }

    fun getChallengeDefinitionFormat(): SimpleDateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)

    /**
     * Day numbers with "st", "nd", "rd", "th" after it, used for the day of month in the workshop time format.
     */
    private val englishMonthOrdinals = mapOf(
        1L to "1st", 2L to "2nd", 3L to "3rd", 4L to "4th", 5L to "5th", 6L to "6th", 7L to "7th", 8L to "8th",
        9L to "9th", 10L to "10th", 11L to "11th", 12L to "12th", 13L to "13th", 14L to "14th", 15L to "15th",
        16L to "16th", 17L to "17th", 18L to "18th", 19L to "19th", 20L to "20th", 21L to "21st", 22L to "22nd",
        23L to "23rd", 24L to "24th", 25L to "25th", 26L to "26th", 27L to "27th", 28L to "28th", 29L to "29th", 30L to "30th",
        31L to "31st"
    )
}
