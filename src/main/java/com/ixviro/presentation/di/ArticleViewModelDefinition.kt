package com.ixviro.presentation.di

import com.ixviro.presentation.feature.companion.article.detail.ArticleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleViewModelDefinition {
    /**
     * The named argument launcher does not affect lookup; get() picks the binding by
     * parameter type.
     */
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        ArticleViewModel(
            launcher = viewModel.get(),
            getArticleInteractor = viewModel.get(),
            context = viewModel.get(),
        )
    }
}
