/*
 * Carries the dialog's rating through fragment arguments by writing it to a Parcel as a single
 * int, which CREATOR reads back.
 */
package com.ixviro.presentation.feature.dialog.rate.positive

import android.os.Parcel
import android.os.Parcelable

data class PositiveFeedbackRateLauncher(
	val rating: Int
) : Parcelable {
	override fun describeContents() = 0
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(rating)
	}
	
	companion object CREATOR : Parcelable.Creator<PositiveFeedbackRateLauncher> {
		/**
		 * The read order must match writeToParcel, so any new field has to be added to both
		 * methods in the same order.
		 */
		override fun createFromParcel(parcel: Parcel): PositiveFeedbackRateLauncher {
			return PositiveFeedbackRateLauncher(
				rating = parcel.readInt()
			)
		}
		
		override fun newArray(size: Int): Array<PositiveFeedbackRateLauncher?> {
			return arrayOfNulls(size)
		}
	}
}
