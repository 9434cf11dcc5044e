/*
 * Validation errors for empty user name and password fields.
 */
package com.ixviro.presentation.feature.auth

sealed class SignInUxError {
    object EmptyUserNameField : SignInUxError()
    object EmptyPasswordField : SignInUxError()
}
