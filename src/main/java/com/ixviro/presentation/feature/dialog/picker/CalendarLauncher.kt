/*
 * Carries the caller and the picker's date range and preselected day to the calendar screen. It is
 * parcelled as the From entry name followed by three serialized dates.
 */
package com.ixviro.presentation.feature.dialog.picker

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

class CalendarLauncher(
    val from: CalendarDialogFragment.From,
    val startDate: Date,
    val endDate: Date,
    val selectedDate: Date
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CalendarLauncher> {
        /**
         * Reads in the same order writeToParcel writes. A name that is not a From entry makes
         * valueOf throw, and a null string fails at the !!.
         */
        override fun createFromParcel(parcel: Parcel): CalendarLauncher =
            CalendarLauncher(
                CalendarDialogFragment.From.valueOf(
                    parcel.readString()!!
                ),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date
            )

        override fun newArray(size: Int): Array<CalendarLauncher?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The entry name is stored rather than its ordinal, so reordering From keeps parcels
        // readable as long as the names stay the same.
        parcel.writeString(from.name)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeSerializable(selectedDate)
    }
}
