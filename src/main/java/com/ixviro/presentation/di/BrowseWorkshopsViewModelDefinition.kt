/*
 * Gives Koin a factory lambda that creates BrowseWorkshopsViewModel. Its only dependency,
 * getListedWorkshopsInteractor, is resolved from the scope by type, and definition parameters are
 * ignored.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.companion.workshop.BrowseWorkshopsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrowseWorkshopsViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        BrowseWorkshopsViewModel(
            getListedWorkshopsInteractor = viewModel.get(),
        )
    }
}
