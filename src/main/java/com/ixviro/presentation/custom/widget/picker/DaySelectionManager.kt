/*
 * Holds the selected day and tells the observers, in the order they were added, when onSelected is
 * called. Assigning selectedDay directly changes it without any notification.
 */
package com.ixviro.presentation.custom.widget.picker

class DaySelectionManager {

    interface DaySelectionObserver {
        fun onDaySelected(day: Day)
    }

    private val observers = mutableListOf<DaySelectionObserver>()
    var selectedDay: Day? = null
    fun addObserver(daySelectionObserver: DaySelectionObserver) {
        observers.add(daySelectionObserver)
    }

    fun removeObserver(daySelectionObserver: DaySelectionObserver) {
        observers.remove(daySelectionObserver)
    }

    fun onSelected(day: Day) {
        selectedDay = day
        observers.forEach { it.onDaySelected(day) }
    }
}
