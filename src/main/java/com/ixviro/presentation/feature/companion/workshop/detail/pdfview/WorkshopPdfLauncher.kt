/*
 * Carries the PDF address and the worksheet flag into WorkshopPdfFragment.
 */
package com.ixviro.presentation.feature.companion.workshop.detail.pdfview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkshopPdfLauncher(
    val pdfUrl: String,
    val isWorksheet: Boolean,
) : Parcelable
