/*
 * Supplies a Koin factory lambda that builds ActivityLogViewModel. It resolves all three
 * dependencies from the Scope argument by type and ignores definition parameters.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.activity.log.ActivityLogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityLogViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        ActivityLogViewModel(
            userRepository = viewModel.get(),
            observeSyncStatusNotificationInteractor = viewModel.get(),
            userInteractor = viewModel.get(),
        )
    }
}
