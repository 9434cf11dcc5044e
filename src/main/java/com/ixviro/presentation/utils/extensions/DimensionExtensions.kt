package com.ixviro.presentation.utils.extensions

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Uses the system display density rather than a Context's. For example, 16 at density 2.0 gives
 * 32.
 */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

val Float.px: Float get() = this * Resources.getSystem().displayMetrics.density

/**
 * scaledDensity includes the user's font scale.
 */
val Int.spToPx: Int get() = (this * Resources.getSystem().displayMetrics.scaledDensity).roundToInt()

fun dpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

fun spToPx(sp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
