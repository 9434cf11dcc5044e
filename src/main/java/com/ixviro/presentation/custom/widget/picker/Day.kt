/*
 * Immutable value for one cell of the day picker grid. It holds java.util.Calendar fields and
 * flags that are fixed when the day is built, and it is parcelled field by field so it can travel
 * inside saved view state.
 */
package com.ixviro.presentation.custom.widget.picker

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.GregorianCalendar

data class Day(
    val number: Int,
    val month: Int,
    val year: Int,
    val dayOfWeek: Int,
    private val isDayBeforeStartDate: Boolean,
    val isCurrentDay: Boolean,
    private val isDayAfterEndDate: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            return Day(parcel)
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the seven values in the same order writeToParcel writes them, and turns the 1 or 0
     * ints back into booleans.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * month is the zero-based Calendar month, so the result is local midnight at the start of that
     * day.
     */
    fun toDate(): Date = GregorianCalendar(year, month, number).time

    /**
     * True when dayOfWeek is Calendar's Saturday (7) or Sunday (1).
     */
    val isDayOff: Boolean get() = dayOfWeek == DaysGenerator.SATURDAY || dayOfWeek == DaysGenerator.SUNDAY
    val isDisabled: Boolean get() = isDayBeforeStartDate || isDayAfterEndDate

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(number)
        dest.writeInt(month)
        dest.writeInt(year)
        dest.writeInt(dayOfWeek)
        dest.writeInt(if (isDayBeforeStartDate) 1 else 0)
        dest.writeInt(if (isCurrentDay) 1 else 0)
        dest.writeInt(if (isDayAfterEndDate) 1 else 0)
    }
}
