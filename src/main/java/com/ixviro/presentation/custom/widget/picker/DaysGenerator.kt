/*
 * Builds the list of days for one month page, padded with days of the neighbouring months so it
 * starts on a Sunday and ends on a Saturday. Each day is flagged as before the start bound, after
 * the end bound, or today. set runs the building steps in order on a shared calendar and list, and
 * get then returns that list. The companion formats the month name and the year for a month offset
 * from now.
 */
package com.ixviro.presentation.custom.widget.picker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DaysGenerator {
    private var monthShift = 0 // equals 0 for current month
    private val currentDay = Calendar.getInstance()
    private var calendar = GregorianCalendar()
    private val list = mutableListOf<Day>()
    /**
     * The start and end bounds stay at the moment this generator was created until setStartDate or
     * setEndDate is called.
     */
    private var startDate: Calendar = Calendar.getInstance()
    private var endDate: Calendar = Calendar.getInstance()
    private var selectedDate = Calendar.getInstance()

    fun setStartDate(date: Date) {
        startDate.time = date
    }

    fun setEndDate(date: Date) {
        endDate.time = date
    }

    fun setSelectedDate(date: Date) {
        selectedDate.time = date
    }

    fun set(monthShift: Int) {
        this.monthShift = monthShift
        // The list must be cleared first, because the padding steps stop by checking its first and
        // last days.
        list.clear()
        resetCalendar()
        setDays()
        setShiftStart()
        setShiftEnd()
    }

    private fun getDay() = Day(
        number = calendar.get(Calendar.DATE),
        month = calendar.get(Calendar.MONTH),
        year = calendar.get(Calendar.YEAR),
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK),
        isDayBeforeStartDate = isDayBeforeStartDate(),
        isCurrentDay = isCurrentDay(),
        isDayAfterEndDate = isDayAfterEndDate()
    )

    private fun getDayNotInMonth() = Day(
        number = calendar.get(Calendar.DATE),
        month = calendar.get(Calendar.MONTH),
        year = calendar.get(Calendar.YEAR),
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK),
        isDayBeforeStartDate = isDayBeforeStartDate(),
        isCurrentDay = isCurrentDay(),
        isDayAfterEndDate = isDayAfterEndDate()
    )

    /**
     * before and after compare full instants, so the time of day held in calendar counts as well.
     */
    private fun isDayBeforeStartDate() = calendar.before(startDate)
    private fun isCurrentDay() = calendar.get(Calendar.DAY_OF_YEAR) == currentDay.get(Calendar.DAY_OF_YEAR) &&
            calendar.get(Calendar.YEAR) == currentDay.get(Calendar.YEAR)

    private fun isDayAfterEndDate() = calendar.after(endDate)

    private fun setDays() {
        calendar[Calendar.DAY_OF_MONTH] = 1
        val month = calendar[Calendar.MONTH]
        // Walks on from day 1 until adding a day rolls calendar into the next month.
        while (calendar[Calendar.MONTH] == month) {
            list.add(getDay())
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun setShiftStart() {
        resetCalendar()
        calendar[Calendar.DAY_OF_MONTH] = 1
        // Example: if day 1 is a Wednesday (4), the Tuesday, Monday and Sunday before it are
        // prepended, then the loop stops. A month that starts on a Sunday gets none.
        while (!isStartEnough()) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            list.add(0, getDayNotInMonth())
        }
    }

    private fun setShiftEnd() {
        resetCalendar()
        calendar.add(Calendar.MONTH, 1)
        calendar[Calendar.DAY_OF_MONTH] = 1
        // Appends days of the next month from its day 1 until the list ends on a Saturday; the
        // list then runs without gaps from a Sunday, so its size is a multiple of 7.
        while (!isEndEnough()) {
            list.add(getDayNotInMonth())
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun resetCalendar() {
        // A fresh calendar at the present moment, moved by monthShift months. Calendar clamps the
        // day of month when the target month is shorter, and callers then set day 1.
        calendar = GregorianCalendar().apply {
            add(Calendar.MONTH, monthShift)
        }
    }

    private fun isStartEnough(): Boolean = list.firstOrNull()?.dayOfWeek == (SUNDAY)

    private fun isEndEnough(): Boolean = list.lastOrNull()?.dayOfWeek == (SATURDAY)

    fun getCurrentDay(): Day {
        calendar.time = currentDay.time
        return getDay()
    }

    /**
     * The day of the date given to setSelectedDate; like getCurrentDay, it overwrites calendar.
     */
    fun getSelectedDay(): Day {
        calendar.time = selectedDate.time
        return getDay()
    }

    /**
     * Returns the same list object that the next set call clears and refills.
     */
    fun get(): List<Day> = list

    companion object {
        const val SUNDAY = 1 // constant from java.util.Calendar
        const val SATURDAY = 7 // constant from java.util.Calendar

        fun getMonth(monthShift: Int): String {
            val localCalendar = Calendar.getInstance().apply {
                add(Calendar.MONTH, monthShift)
            }
            return SimpleDateFormat("MMMM", Locale.US).format(localCalendar.time)
        }

        fun getYear(monthShift: Int): String {
            val localCalendar = Calendar.getInstance().apply {
                add(Calendar.MONTH, monthShift)
            }
            return SimpleDateFormat("yyyy", Locale.US).format(localCalendar.time)

        }
    }
}
