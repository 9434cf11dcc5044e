/*
 * Gives Koin a factory lambda that constructs BrowseArticlesViewModel. Its single interactor is
 * taken from the scope by type, and definition parameters are ignored.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.companion.article.browse.BrowseArticlesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrowseArticlesViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        BrowseArticlesViewModel(
            getListedArticlesInteractor = viewModel.get(),
        )
    }
}
