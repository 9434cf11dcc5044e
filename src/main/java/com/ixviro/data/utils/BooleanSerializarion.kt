/*
 * Converts booleans to and from "Yes"/"No" text, and to "1"/"0".
 */
package com.ixviro.data.utils

/**
 * Any other text, including "true", gives false.
 */
fun String.asYesNo() = this.equals("Yes", ignoreCase = true)
fun Boolean.asOneZero() = if (this) "1" else "0"
fun Boolean.asYesNo() = if (this) "Yes" else "No"
