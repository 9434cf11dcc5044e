/*
 * Builds ForgotPasswordViewModel on demand for Koin, taking its one dependency from the invoking
 * scope.
 */
package com.ixviro.presentation.di

internal object ForgotPasswordViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.auth.forgot_password.ForgotPasswordViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // run wraps the expression so invoke's return type is inferred as this view model.
        com.ixviro.presentation.feature.auth.forgot_password.ForgotPasswordViewModel(
            scope.get(),
            )
    }
}
