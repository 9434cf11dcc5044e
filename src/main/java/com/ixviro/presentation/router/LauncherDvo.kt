/*
 * Stores a Parcelable launcher in a Bundle under the LAUNCHER key and reads it back from a
 * fragment's arguments.
 */
package com.ixviro.presentation.router

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

const val LAUNCHER = "LAUNCHER"

fun launcher(launcher: Parcelable): Bundle = bundleOf(LAUNCHER to launcher)

/**
 * The JVM name keeps this extension from clashing with the top-level launcher(Parcelable), which
 * has the same JVM signature.
 */
@JvmName("launcherOf")
fun Parcelable.launcher(): Bundle = launcher(this)

fun <T : Parcelable> Fragment.getLauncher(): T {
    // Throws when arguments are missing or hold no value under LAUNCHER.
    return arguments?.getParcelable<T>(LAUNCHER)
        ?: throw RuntimeException("Launcher can not be null")
}
