/*
 * Carries the id of the strategy to show, written to and read from a Parcel by hand.
 */
package com.ixviro.presentation.feature.companion.strategy

import android.os.Parcel
import android.os.Parcelable

data class StrategyLauncher(
    val strategyId: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(strategyId)

    }

    class Creator : Parcelable.Creator<StrategyLauncher> {
        override fun createFromParcel(parcel: Parcel): StrategyLauncher {
            // Reads back the one string that writeToParcel wrote. The !! throws if that string
            // came back null.
            return StrategyLauncher(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StrategyLauncher?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StrategyLauncher> = Creator()
    }

}
