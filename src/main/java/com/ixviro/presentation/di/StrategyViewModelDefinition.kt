/*
 * Builds StrategyViewModel for Koin. Unlike ActivityDetailsViewModelDefinition, the launcher is
 * looked up in the scope rather than read from definition parameters.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.companion.strategy.StrategyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StrategyViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        StrategyViewModel(
            launcher = viewModel.get(),
            getStrategyInteractor = viewModel.get(),
            context = viewModel.get(),
        )
    }
}
