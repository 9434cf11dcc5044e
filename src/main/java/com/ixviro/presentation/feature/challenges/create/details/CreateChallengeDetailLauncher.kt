/*
 * Parcelable wrapper that passes a single mapId string between components.
 */
package com.ixviro.presentation.feature.challenges.create.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CreateChallengeDetailLauncher(val mapId: String) : Parcelable
