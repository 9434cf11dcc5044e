/*
 * Parcelable argument that carries the metric type to the goal screen, written as the enum
 * constant's name and read back by Creator.
 */
package com.ixviro.presentation.feature.settings.setStep

import android.os.Parcel
import android.os.Parcelable

import com.ixviro.domain.model.MetricType

class SettingsSetStepLauncher(
    val metricType: MetricType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(metricType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SettingsSetStepLauncher> {
        override fun createFromParcel(parcel: Parcel): SettingsSetStepLauncher {
            // valueOf throws if the name matches no constant, so renaming a constant breaks
            // restoring older parcels.
            return SettingsSetStepLauncher(MetricType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<SettingsSetStepLauncher?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsSetStepLauncher> = Creator()
    }
}
