/*
 * Koin definition for GuideViewModel that fills its three constructor parameters with scope
 * lookups.
 */
package com.ixviro.presentation.di

internal object GuideViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.companion.guide.GuideViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // Lookups run against the scope passed to invoke, not a fixed global container.
        com.ixviro.presentation.feature.companion.guide.GuideViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            )
    }
}
