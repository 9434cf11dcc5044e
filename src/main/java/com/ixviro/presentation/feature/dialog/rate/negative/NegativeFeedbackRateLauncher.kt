/*
 * Carries the chosen star rating into the dialog as a parcelable argument.
 */
package com.ixviro.presentation.feature.dialog.rate.negative

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NegativeFeedbackRateLauncher(val rating: Int) : Parcelable
