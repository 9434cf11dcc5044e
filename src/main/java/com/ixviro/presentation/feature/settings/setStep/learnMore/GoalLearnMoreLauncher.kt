/*
 * Carries the metric type into GoalLearnMoreFragment as a Parcelable, storing only the enum
 * constant's name.
 */
package com.ixviro.presentation.feature.settings.setStep.learnMore

import android.os.Parcel
import android.os.Parcelable
import com.ixviro.domain.model.MetricType

class GoalLearnMoreLauncher(val metricType: MetricType) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(metricType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoalLearnMoreLauncher> = Creator()
    }

    class Creator : Parcelable.Creator<GoalLearnMoreLauncher> {
        override fun createFromParcel(parcel: Parcel): GoalLearnMoreLauncher {
            // Reads back the name written by writeToParcel; valueOf throws if no constant has that
            // name, and the !! throws on a null string.
            return GoalLearnMoreLauncher(MetricType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<GoalLearnMoreLauncher?> {
            return arrayOfNulls(size)
        }
    }
}
