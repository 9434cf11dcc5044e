/*
 * Holds the challenge form's map id, name, description, dates, step target, flag and duration as a
 * Parcelable value that @Parcelize generates.
 */
package com.ixviro.presentation.feature.challenges.create.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CreateChallengeResultLauncher(
    val mapId: String,
    val name: String,
    val description: String,
    val startDate: String,
    val endDate: String,
    val steps: String,
    val isAllow: Boolean,
    val duration: Int
) : Parcelable
