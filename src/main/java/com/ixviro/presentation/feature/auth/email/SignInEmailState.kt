/*
 * A null email marks the state as still entering an email.
 */
package com.ixviro.presentation.feature.auth.email

data class SignInEmailState(val email: String? = null) {
    val isEnteringEmail = email == null
}
