/*
 * Constructs ExploreSplashViewModel when Koin requests it, with one dependency drawn from the
 * active scope.
 */
package com.ixviro.presentation.di

internal object ExploreSplashViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.companion.explore.splash.ExploreSplashViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // Because get() is type-inferred, changing this constructor's parameter type changes the
        // lookup with no edit here.
        com.ixviro.presentation.feature.companion.explore.splash.ExploreSplashViewModel(
            scope.get(),
            )
    }
}
