/*
 * Creates GuidePlayerViewModel for Koin, resolving four constructor dependencies from the scope in
 * declaration order.
 */
package com.ixviro.presentation.di

internal object GuidePlayerViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.companion.guide.player.GuidePlayerViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // Adding or removing a constructor parameter requires a matching get() call here.
        com.ixviro.presentation.feature.companion.guide.player.GuidePlayerViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            )
    }
}
