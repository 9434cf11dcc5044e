/*
 * One Boolean flag for each of five account fields.
 */
package com.ixviro.domain.model

data class RequiredFields(
    val username: Boolean,
    val password: Boolean,
    val email: Boolean,
    val firstname: Boolean,
    val lastname: Boolean
)
