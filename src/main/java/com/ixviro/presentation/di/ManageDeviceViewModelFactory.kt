/*
 * Builds ManageDeviceViewModel for Koin, resolving six constructor dependencies from the calling
 * scope.
 */
package com.ixviro.presentation.di

internal object ManageDeviceViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.device.manage.ManageDeviceViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // Every argument is matched to its constructor slot by type, so all six definitions must
        // be reachable from this scope or creation fails.
        com.ixviro.presentation.feature.device.manage.ManageDeviceViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            )
    }
}
