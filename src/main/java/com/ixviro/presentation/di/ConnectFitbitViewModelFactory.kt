/*
 * Koin factory object for ConnectFitbitViewModel, shaped like Koin's definition lambda of a scope
 * plus parameters.
 */
package com.ixviro.presentation.di

internal object ConnectFitbitViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.device.manage.fitbit.ConnectFitbitViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // The lone dependency is looked up by the constructor parameter's type.
        com.ixviro.presentation.feature.device.manage.fitbit.ConnectFitbitViewModel(
            scope.get(),
            )
    }
}
