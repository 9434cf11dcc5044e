/*
 * Wraps the workshop id that a detail screen needs as a parcelable argument.
 */
package com.ixviro.presentation.feature.companion.workshop.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkshopLauncher(val workshopId: String) : Parcelable
