/*
 * Contract for invite-screen variants: each supplies a title and a title-tap navigation, and is
 * Parcelable so it can pass between screens.
 */
package com.ixviro.presentation.feature.challenges.create.invite.behavior

import android.content.Context
import android.os.Parcelable
import androidx.navigation.NavController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class InviteFriendsBehavior : Parcelable, KoinComponent {
    /**
     * Resolved lazily through Koin on first access.
     */
    protected val context: Context by inject()

    abstract fun title(): String
    abstract fun onTitleClicked(navController: NavController)
}
