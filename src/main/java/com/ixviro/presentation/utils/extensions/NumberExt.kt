package com.ixviro.presentation.utils.extensions

import android.content.res.Resources

import java.util.Locale

import kotlin.math.roundToInt

/**
 * Converts the number from density-independent pixels (dp) to pixels.
 * This extension function takes a numeric value and converts it using
 * the screen's density information.
 *
 * @return The equivalent value in pixels as a Float.
 */
val Number.dp: Float
    get() = this.toFloat() * (Resources.getSystem().displayMetrics.densityDpi / 160f)

/**
 * Converts the integer from density-independent pixels (dp) to pixels.
 * This extension function rounds the converted value to the nearest integer.
 *
 * @return The equivalent value in pixels as an Int.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Converts the float from density-independent pixels (dp) to pixels.
 *
 * @return The equivalent value in pixels as a Float.
 */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Converts the integer from scaled pixels (sp) to pixels.
 * This extension function rounds the converted value to the nearest integer.
 *
 * @return The equivalent value in pixels as an Int.
 */
val Int.sp: Int
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity).roundToInt()

/**
 * Converts the float from scaled pixels (sp) to pixels.
 *
 * @return The equivalent value in pixels as a Float.
 */
val Float.sp: Float
    get() = this * Resources.getSystem().displayMetrics.scaledDensity

/**
 * Formats the number with thousand separators for better readability.
 * This function always uses the English locale for formatting.
 *
 * @return A formatted string representation of the number with commas,
 *         e.g., 1,000 or 1,000,000.
 */
fun Number.formatThousand(): String = String.format(Locale.ENGLISH, "%,d", this.toInt())

//Minute To Hour and Minute
fun Int.totalMinuteToHour(): Int {
    // Integer division truncates toward zero: 135 gives 2 and -75 gives -1.
    return this / 60
}

fun Int.totalMinuteToMinute(): Int {
    // Pairs with totalMinuteToHour. 135 gives 15, and the sign follows the input, so -75 gives
    // -15.
    return this % 60
}

fun Long.totalMinuteToHour(): Long {
    return this / 60
}

fun Long.totalMinuteToMinute(): Long {
    return this % 60
}

//Hour and Minute To Minute

fun Float.hourAndMinuteToTotalMinute(minute: Float): Float {
    // 1.5f hours with 30f minutes gives 120f.
    return (this * 60) + minute
}

fun Int.hourAndMinuteToTotalMinute(minute: Int): Int {
    // Wraps around once hours exceed about 35.79 million, because Int.MAX_VALUE / 60 is 35791394.
    return (this * 60) + minute
}

fun Long.hourAndMinuteToTotalMinute(minute: Long): Long {
    return (this * 60) + minute
}

// Minute To Hour and Minute

fun Float.totalMinuteToHour(): Float {
    // Keeps the fraction, unlike the Int and Long versions: 90f gives 1.5f, not 1.
    return this / 60
}

fun Float.totalMinuteToMinute(): Float {
    // Float remainder keeps the fraction: 90.5f gives 30.5f.
    return this % 60
}
