/*
 * Carries a challenge id into the edit screen as a Parcelable, written as a single long and
 * rebuilt from that long by the companion CREATOR.
 */
package com.ixviro.presentation.feature.challenges.edit

import android.os.Parcel
import android.os.Parcelable

class EditChallengeLauncher(val challengeId: Long) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditChallengeLauncher> = Creator()
    }

    override fun describeContents(): Int = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(challengeId)
    }

    class Creator : Parcelable.Creator<EditChallengeLauncher> {
        /**
         * Reads back the one long that writeToParcel wrote, so both must keep the same order.
         */
        override fun createFromParcel(source: Parcel): EditChallengeLauncher = EditChallengeLauncher(source.readLong())
        override fun newArray(size: Int): Array<EditChallengeLauncher?> = arrayOfNulls(size)
    }
}
