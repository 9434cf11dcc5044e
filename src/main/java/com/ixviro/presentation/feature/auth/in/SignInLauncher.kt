/*
 * Holds an email string as the arguments for opening the sign-in form, passed across an Android
 * Parcel; writeToParcel and createFromParcel must write and read this single string in matching
 * order.
 */
package com.ixviro.presentation.feature.auth.`in`

import android.os.Parcel
import android.os.Parcelable

/**
 * Аргументы вызова формы авторизации
 */
data class SignInLauncher(val email: String = "") : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(email)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SignInLauncher> {
    override fun createFromParcel(parcel: Parcel): SignInLauncher {
      return SignInLauncher(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<SignInLauncher?> {
      return arrayOfNulls(size)
    }
  }

}
