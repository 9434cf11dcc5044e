/*
 * Supplies NewsViewModel to Koin, resolving its three dependencies from the scope handed to
 * invoke.
 */
package com.ixviro.presentation.di

internal object NewsViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.news.NewsViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // Arguments are resolved left to right before the constructor runs.
        com.ixviro.presentation.feature.news.NewsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            )
    }
}
