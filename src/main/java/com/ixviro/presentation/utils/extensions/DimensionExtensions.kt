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

/**
 * Dp to px, by the system display density like [px]: 16.getDp() at density 2.0 gives 32.
 */
fun Int.getDp(): Int = px

fun Float.getDp(): Float = px

val Int.getDp: Int get() = px

val Float.getDp: Float get() = px

@JvmName("dpOf")
fun getDp(dp: Int): Int = dp.px

@JvmName("dpOf")
fun getDp(dp: Float): Float = dp.px

/**
 * Sp to px, with the user's font scale like [spToPx].
 */
fun Float.getSp(): Float = spToPx(this)

@JvmName("spOf")
fun getSp(sp: Int): Int = sp.spToPx
