package com.ixviro.presentation.utils.extensions

import android.util.Patterns

import java.util.Locale

/**
 * Validates if the string is a valid email address.
 * @return true if the string matches the email pattern, false otherwise.
 */
fun String.isEmailValid(): Boolean = isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Checks if the string is a valid URL.
 * @return true if the string matches the web URL pattern, false otherwise.
 */
fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this.lowercase(Locale.getDefault())).matches()
