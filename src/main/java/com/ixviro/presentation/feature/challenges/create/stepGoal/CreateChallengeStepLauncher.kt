package com.ixviro.presentation.feature.challenges.create.stepGoal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The values of the details screen, passed on to the result screen with the step goal; the dates
 * are yyyy-MM-dd and duration counts days.
 */
@Parcelize
class CreateChallengeStepLauncher(
    val mapId: String,
    val name: String,
    val description: String,
    val startDate: String,
    val endDate: String,
    val duration: Int
) : Parcelable
