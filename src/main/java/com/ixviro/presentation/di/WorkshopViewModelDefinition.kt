/*
 * Builds WorkshopViewModel for Koin. The lambda resolves the launcher, the get and update workshop
 * interactors and userInteractor from the scope by type, and definition parameters are ignored.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.companion.workshop.detail.WorkshopViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WorkshopViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        WorkshopViewModel(
            launcher = viewModel.get(),
            getWorkshopInteractor = viewModel.get(),
            updateWorkshopStateInteractor = viewModel.get(),
            userInteractor = viewModel.get(),
        )
    }
}
