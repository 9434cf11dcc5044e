/*
 * Supplies AuthLinkViewModel instances to Koin, pulling both constructor dependencies out of the
 * calling scope.
 */
package com.ixviro.presentation.di

internal object AuthLinkViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.auth.link.AuthLinkViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // Lookups follow argument order, and a missing definition fails here at construction time.
        com.ixviro.presentation.feature.auth.link.AuthLinkViewModel(
            scope.get(),
            scope.get(),
            )
    }
}
