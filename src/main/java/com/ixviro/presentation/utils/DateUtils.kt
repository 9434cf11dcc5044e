package com.ixviro.presentation.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * The calendar day of this instant in the device time zone.
 */
fun Date.toLocalDate(): LocalDate =
    Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()

/**
 * The start of this day in the device time zone.
 */
fun LocalDate.toDate(): Date =
    Date(atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())

/**
 * Parses the text with format in timeZone; text that format cannot read gives null.
 */
fun String.toDate(format: String, timeZone: TimeZone = TimeZone.getDefault()): Date? =
    try {
        SimpleDateFormat(format, Locale.US).apply { this.timeZone = timeZone }.parse(this)
    } catch (e: ParseException) {
        null
    }

/**
 * Locale.US keeps digits and month names in English whatever the device locale is.
 */
fun Date.toStringDate(format: String, timeZone: TimeZone = TimeZone.getDefault()): String =
    SimpleDateFormat(format, Locale.US).apply { this.timeZone = timeZone }.format(this)

fun LocalDate.toStringDate(format: String): String =
    DateTimeFormatter.ofPattern(format, Locale.US).format(this)

/**
 * Calendar days from second to first in the device time zone, whatever the times of day: 23:59
 * on the 14th is one day after 00:00 on the 13th. Negative when first is the earlier day.
 */
fun daysBetweenTwoDate(first: Date, second: Date): Int =
    ChronoUnit.DAYS.between(second.toLocalDate(), first.toLocalDate()).toInt()

/**
 * Moves this calendar to the last millisecond of its day (23:59:59.999) and returns it.
 */
fun Calendar.setEndTime(): Calendar = apply {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

/**
 * Moves this calendar by days (back when negative) and returns it.
 */
fun Calendar.plusDays(days: Int): Calendar = apply { add(Calendar.DAY_OF_MONTH, days) }

/**
 * An equal LocalDate; LocalDate cannot change, so the copy only reads as one at the call site.
 */
fun LocalDate.copy(): LocalDate = LocalDate.of(year, month, dayOfMonth)
