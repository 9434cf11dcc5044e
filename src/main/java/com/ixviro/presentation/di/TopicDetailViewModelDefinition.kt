/*
 * Provides a Koin factory lambda for TopicDetailViewModel. Both the launcher and
 * getTopicInteractor are resolved from the scope by type, so callers pass no parameters.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.companion.topic.detail.TopicDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopicDetailViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        TopicDetailViewModel(
            launcher = viewModel.get(),
            getTopicInteractor = viewModel.get(),
        )
    }
}
