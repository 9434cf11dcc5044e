/*
 * Carries the arguments that open the guide player: the guide id, the first tab and a start time
 * in milliseconds. Parcelable is written by hand, so writeToParcel and createFromParcel must keep
 * the same field order.
 */
package com.ixviro.presentation.feature.companion.guide.player

import android.os.Parcel
import android.os.Parcelable

data class GuidePlayerLauncher(
    val guideId: String,
    val tab: GuidePlayerTab = GuidePlayerTab.CONTROLS,
    val startTimeMs: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(guideId)
        writeString(tab.name)
        writeInt(startTimeMs)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuidePlayerLauncher> =
            object : Parcelable.Creator<GuidePlayerLauncher> {
                override fun createFromParcel(parcel: Parcel): GuidePlayerLauncher =
                    with(parcel) {
                        // The tab is restored from its enum name with valueOf, which throws on an
                        // unknown name.
                        GuidePlayerLauncher(readString()!!, GuidePlayerTab.valueOf(readString()!!), readInt())
                    }

                override fun newArray(size: Int): Array<GuidePlayerLauncher?> = arrayOfNulls(size)
            }
    }
}
