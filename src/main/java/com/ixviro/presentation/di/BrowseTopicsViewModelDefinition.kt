/*
 * Provides the Koin factory for BrowseTopicsViewModel. invoke returns a lambda that resolves
 * getListedTopicsInteractor and browseTopicsDvoMapper from the scope and ignores definition
 * parameters.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.companion.topic.browse.BrowseTopicsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrowseTopicsViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        BrowseTopicsViewModel(
            getListedTopicsInteractor = viewModel.get(),
            browseTopicsDvoMapper = viewModel.get()
        )
    }
}
