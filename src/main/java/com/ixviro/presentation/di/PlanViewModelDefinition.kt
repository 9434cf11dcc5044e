/*
 * Gives Koin a factory lambda that builds PlanViewModel. It resolves getPlanInteractor and
 * dvoMapper from the scope by type and ignores definition parameters.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.companion.plan.PlanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlanViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        PlanViewModel(
            getPlanInteractor = viewModel.get(),
            dvoMapper = viewModel.get(),
        )
    }
}
