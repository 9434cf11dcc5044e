/*
 * Builds ActivityDetailsViewModel for Koin. The returned lambda reads the launcher from the
 * caller's definition parameters and resolves the other four dependencies from the Scope argument
 * named viewModel by type.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.activity.details.ActivityDetailsLauncher
import com.ixviro.presentation.feature.activity.details.ActivityDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityDetailsViewModelDefinition {
    /**
     * Callers must supply the launcher as parameter 0 when requesting this view model, because it
     * does not come from the scope.
     */
    operator fun invoke() = { viewModel: Scope, parameters: ParametersHolder ->
        // The launcher is passed as the first definition parameter
        val launcher: ActivityDetailsLauncher = parameters.elementAt(0, ActivityDetailsLauncher::class)
        ActivityDetailsViewModel(
            launcher = launcher,
            analytic = viewModel.get(),
            activityInteractor = viewModel.get(),
            appRateInteractor = viewModel.get(),
            userInteractor = viewModel.get(),
        )
    }
}
