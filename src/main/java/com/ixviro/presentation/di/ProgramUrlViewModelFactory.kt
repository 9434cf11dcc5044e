/*
 * Koin factory for ProgramUrlViewModel, resolving its one constructor dependency from the supplied
 * scope.
 */
package com.ixviro.presentation.di

internal object ProgramUrlViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.auth.program_url.ProgramUrlViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // A new view model is constructed on every invoke; its lifetime depends on how Koin
        // registers this factory.
        com.ixviro.presentation.feature.auth.program_url.ProgramUrlViewModel(
            scope.get(),
            )
    }
}
