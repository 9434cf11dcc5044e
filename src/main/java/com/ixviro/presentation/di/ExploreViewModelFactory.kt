/*
 * Produces ExploreViewModel for Koin by resolving its two constructor arguments from the supplied
 * scope.
 */
package com.ixviro.presentation.di

internal object ExploreViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.companion.explore.ExploreViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // Both lookups use only the inferred type, so two parameters of the same type would
        // receive the same unqualified definition.
        com.ixviro.presentation.feature.companion.explore.ExploreViewModel(
            scope.get(),
            scope.get(),
            )
    }
}
