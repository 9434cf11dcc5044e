/*
 * Creates OrganizationViewModel for Koin with a single dependency fetched from the requesting
 * scope.
 */
package com.ixviro.presentation.di

internal object OrganizationViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.organization.OrganizationViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // The fetched type is inferred from the constructor's only parameter.
        com.ixviro.presentation.feature.organization.OrganizationViewModel(
            scope.get(),
            )
    }
}
