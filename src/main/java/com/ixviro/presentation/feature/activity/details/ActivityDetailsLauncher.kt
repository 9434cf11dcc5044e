/*
 * Carries a date and an optional analytics screen name through a Parcel, so an activity details
 * screen can be opened with them.
 */
package com.ixviro.presentation.feature.activity.details

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class ActivityDetailsLauncher(val date: Date, val analyticScreen: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The date is written before analyticScreen, and createFromParcel reads them in that same
        // order; swapping either side would misread both fields.
        parcel.writeSerializable(date)
        parcel.writeString(analyticScreen)
    }

    companion object CREATOR : Parcelable.Creator<ActivityDetailsLauncher> {
        override fun createFromParcel(parcel: Parcel): ActivityDetailsLauncher {
            return ActivityDetailsLauncher(
                date = parcel.readSerializable() as Date,
                analyticScreen = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActivityDetailsLauncher?> {
            return arrayOfNulls(size)
        }
    }
}
