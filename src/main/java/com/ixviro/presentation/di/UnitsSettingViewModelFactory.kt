/*
 * Builds UnitsSettingViewModel for Koin from a single dependency looked up in the invoking scope.
 */
package com.ixviro.presentation.di

internal object UnitsSettingViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.settings.units.UnitsSettingViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // The lookup's type is inferred from this constructor's parameter, so no explicit type
        // argument is needed.
        com.ixviro.presentation.feature.settings.units.UnitsSettingViewModel(
            scope.get(),
            )
    }
}
