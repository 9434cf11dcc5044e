/*
 * Holds the page address and an optional heading for the web view screen, written to a parcel as
 * two strings in a fixed order.
 */
package com.ixviro.presentation.feature.dialog

import android.os.Parcel
import android.os.Parcelable

class WebLauncher(
    val url: String,
    val title: String? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WebLauncher> {
        override fun createFromParcel(parcel: Parcel): WebLauncher =
            WebLauncher(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<WebLauncher?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
    }
}
