/*
 * Packs a starting tab and an argument bundle for the main screen into a Parcel, writing the tab's
 * enum name followed by the bundle.
 */
package com.ixviro.presentation.feature.main

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class MainLauncher(
    val tab: MainTab = MainTab.Activity,
    val bundle: Bundle = Bundle.EMPTY
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tab.name)
        out.writeBundle(bundle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MainLauncher> {
        override fun createFromParcel(parcel: Parcel): MainLauncher {
            // Reads the fields in the same order writeToParcel wrote them; a name that is not a
            // MainTab constant makes valueOf throw.
            return MainLauncher(
                MainTab.valueOf(parcel.readString()!!),
                parcel.readBundle(MainLauncher::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<MainLauncher?> {
            return arrayOfNulls(size)
        }
    }
}
