/*
 * Parcelable argument carrying the id of the guide to show.
 */
package com.ixviro.presentation.feature.companion.guide

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideLauncher(val guideId: String): Parcelable
