package com.ixviro.presentation.di

import com.ixviro.presentation.feature.dialog.rate.positive.PositiveFeedbackRateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PositiveFeedbackRateViewModelDefinition {
    /**
     * appRateInteractor comes from the scope by type, not from definition parameters.
     */
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        PositiveFeedbackRateViewModel(
            appRateInteractor = viewModel.get(),
        )
    }
}
