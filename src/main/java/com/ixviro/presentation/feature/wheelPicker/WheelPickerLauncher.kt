/*
 * Tells WheelPickerFragment which picker to show and its starting values, as two Parcelable
 * subtypes that each write two ints so they can travel inside a Bundle.
 */
package com.ixviro.presentation.feature.wheelPicker

import android.os.Parcel
import android.os.Parcelable

sealed class WheelPickerLauncher : Parcelable {
    class MinMax(val minValue: Int, val maxValue: Int) : WheelPickerLauncher() {

        override fun describeContents(): Int = 0

        /**
         * The write order must match the reads in createFromParcel; swapping it would swap the two
         * values on restore.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(minValue)
            parcel.writeInt(maxValue)
        }

        /**
         * Being named CREATOR makes Kotlin emit the static CREATOR field Android looks up when
         * unparceling.
         */
        companion object CREATOR : Parcelable.Creator<MinMax> {
            override fun createFromParcel(parcel: Parcel): MinMax = MinMax(
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<MinMax?> = arrayOfNulls(size)
        }
    }

    class Time(val hour: Int, val min: Int) : WheelPickerLauncher() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(hour)
            parcel.writeInt(min)
        }

        companion object CREATOR : Parcelable.Creator<Time> {
            override fun createFromParcel(parcel: Parcel): Time = Time(
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
        }
    }
}
