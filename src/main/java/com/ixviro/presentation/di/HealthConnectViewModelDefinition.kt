/*
 * Supplies Koin a factory lambda that builds HealthConnectViewModel. Its only dependency, a
 * context, is resolved from the scope by type.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.healthConnect.HealthConnectViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HealthConnectViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        HealthConnectViewModel(context = viewModel.get())
    }
}
