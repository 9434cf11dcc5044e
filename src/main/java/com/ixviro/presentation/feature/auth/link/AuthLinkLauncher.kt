/*
 * Carries an auth link launcher key through Android Parcels by writing it as one string and
 * rebuilding the object from that string through CREATOR.
 */
package com.ixviro.presentation.feature.auth.link

import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable] holder for the key that identifies an auth link launcher.
 */
class AuthLinkLauncher(val key: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthLinkLauncher> {
            // Reads back the single string that writeToParcel wrote; if the parcel holds null
            // there, the non-null assertion throws.
            override fun createFromParcel(source: Parcel): AuthLinkLauncher =
                AuthLinkLauncher(source.readString()!!)

            override fun newArray(size: Int): Array<AuthLinkLauncher?> = arrayOfNulls(size)
        }
    }
}
