/*
 * Joins first and last names and skips null or empty parts, so ("Ann", "Lee") gives "Ann Lee" and
 * ("Ann", null) gives "Ann " with a trailing space.
 */
package com.ixviro.domain.utils

fun buildFullName(firstName: String?, lastName: String?): String = buildString {
    firstName?.takeIf { it.isNotEmpty() }?.let {
        append("$it ")
    }
    lastName?.takeIf { it.isNotEmpty() }?.let {
        append(lastName)
    }
}
