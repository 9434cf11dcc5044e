/*
 * Describes a navigation destination by id, with an optional launcher argument and optional
 * NavOptions.
 */
package com.ixviro.presentation.router

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavOptions

data class Screen(
    @IdRes val id: Int,
    val launcher: Parcelable? = null,
    val options: NavOptions? = null
) {

    /**
     * Returns null when there is no launcher, so the destination gets no arguments.
     */
    fun getBundle(): Bundle? {
        return launcher?.let { launcher(it) }
    }
}
