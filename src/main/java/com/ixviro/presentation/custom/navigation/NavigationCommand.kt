/*
 * Describes navigation requests as values: open a destination by id, go back, clear, or go back to
 * a given destination. Every variant carries a globalController flag, false by default, that a
 * handler can read to pick its target.
 */
package com.ixviro.presentation.custom.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.IdRes
import androidx.navigation.NavOptions

import com.ixviro.presentation.base.BaseViewModelFragment

sealed class NavigationCommand(open val globalController: Boolean) {

    data class Screen(
        @IdRes val id: Int,
        val launcher: Parcelable? = null,
        val options: NavOptions? = null,
        override val globalController: Boolean = false
    ) : NavigationCommand(globalController) {
        /**
         * Recomputed on each access by passing launcher to BaseViewModelFragment's launcher
         * function. It is null whenever launcher is null.
         */
        val bundle: Bundle?
            get() = launcher?.let(BaseViewModelFragment.Companion::launcher)
    }

    data class Back(override val globalController: Boolean = false) : NavigationCommand(globalController)
    data class Clear(override val globalController: Boolean = false) : NavigationCommand(globalController)
    data class BackTo(val id: Int, override val globalController: Boolean = false) :
        NavigationCommand(globalController)
}
