/*
 * Holds day data keyed by date, plus a completeness flag and a last date, and merges later batches
 * into the same mutable map.
 */
package com.ixviro.domain.model

import java.util.Date

class ListDayData(
    val dayData: MutableMap<Date, DayData>,
    val isAll: Boolean = false,
    val last: Date?
) {
    
    /**
     * Copies the argument's entries into this map, letting them overwrite equal dates, then
     * returns a new object that shares this map but takes isAll and last from the argument.
     */
    fun add(list: ListDayData): ListDayData {
        dayData.putAll(list.dayData)
        return ListDayData(dayData, list.isAll, list.last)
    }

    /**
     * Merges like add but keeps this object's isAll and last as they were.
     */
    fun update(data: ListDayData) {
        dayData.putAll(data.dayData)
    }

    fun getLastDate(): Date? {
        return last
    }
}
