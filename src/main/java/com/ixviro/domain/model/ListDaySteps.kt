/*
 * Holds day data keyed by date, with an isAll flag and a last date.
 */
package com.ixviro.domain.model

import java.util.Date

class ListDaySteps(val dayStepData: MutableMap<Date, DayStepData>, var isAll: Boolean = false, val last: Date?) {

    init {
        // Fills each day's metrics cache up front.
        dayStepData.map {
            it.value.prepareData()
        }
    }

    /**
     * Also changes this object's map. The result shares that map, overwrites entries with the same
     * date, and takes isAll and last from the argument.
     */
    fun add(list:ListDaySteps) : ListDaySteps {
        dayStepData.putAll(list.dayStepData)
        return ListDaySteps(dayStepData, list.isAll, list.last)
    }

  fun getLastDate(): Date? {
      return last
  }

  fun update(data: ListDaySteps) {
      this.dayStepData.putAll(data.dayStepData)
  }

}
