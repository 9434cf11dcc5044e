/*
 * Parcelable launch argument for the explore screen, naming which modal, if any, it opens with.
 */
package com.ixviro.presentation.feature.companion.explore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreLauncher(val initialModal: InitialModal = InitialModal.NONE) : Parcelable {
    enum class InitialModal {
        NONE,
        PLAN_CREATED,
        PLAN_UPDATED,
    }
}
