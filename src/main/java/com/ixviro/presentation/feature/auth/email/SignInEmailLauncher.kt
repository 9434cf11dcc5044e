/*
 * Carries one email through an Android Parcel, where writeToParcel and CREATOR write and read that
 * single string in matching order.
 */
package com.ixviro.presentation.feature.auth.email

import android.os.Parcel
import android.os.Parcelable

data class SignInEmailLauncher(val email: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignInEmailLauncher> {
            // Rebuilds from the one string that writeToParcel wrote, so the two must stay in step.
            override fun createFromParcel(parcel: Parcel) = SignInEmailLauncher(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SignInEmailLauncher?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
    }
}
