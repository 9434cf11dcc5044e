/*
 * Parcelable argument carrying the email that prefills the reset screen.
 */
package com.ixviro.presentation.feature.auth.forgot_password

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForgotPasswordLauncher(val email: String): Parcelable
