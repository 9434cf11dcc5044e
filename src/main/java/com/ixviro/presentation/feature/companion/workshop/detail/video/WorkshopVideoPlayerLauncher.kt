/*
 * Carries the video URL to the player fragment as parcelable launch arguments.
 */
package com.ixviro.presentation.feature.companion.workshop.detail.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkshopVideoPlayerLauncher(val videoUrl: String) : Parcelable
