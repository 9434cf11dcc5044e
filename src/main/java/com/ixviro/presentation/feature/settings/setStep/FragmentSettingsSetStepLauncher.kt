/*
 * Carries the metric type to the goal editor through a Parcel, writing only the enum constant's
 * name and restoring it with valueOf.
 */
package com.ixviro.presentation.feature.settings.setStep

import android.os.Parcel
import android.os.Parcelable
import com.ixviro.domain.model.MetricType

class FragmentSettingsSetStepLauncher(
    val metricType: MetricType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(metricType.name)
    }

    companion object CREATOR : Parcelable.Creator<FragmentSettingsSetStepLauncher> {
        override fun createFromParcel(parcel: Parcel): FragmentSettingsSetStepLauncher {
            // A null string throws at the !!, and a name that MetricType does not define throws
            // from valueOf.
            return FragmentSettingsSetStepLauncher(
                MetricType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FragmentSettingsSetStepLauncher?> {
            return arrayOfNulls(size)
        }
    }
}
