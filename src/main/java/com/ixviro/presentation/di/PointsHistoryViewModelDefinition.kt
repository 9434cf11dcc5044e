/*
 * Koin factory definition that builds a PointsHistoryViewModel from a StrideWebViewUrlGenerator
 * resolved in the scope. The parameter holder is not used.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.points_history.PointsHistoryViewModel
import com.ixviro.presentation.web.StrideWebViewUrlGenerator

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PointsHistoryViewModelDefinition : Function2<Scope, ParametersHolder, PointsHistoryViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): PointsHistoryViewModel {
        // A new view model is built on every invocation, while the generator's lifetime is decided
        // by its own registration in the scope.
        return PointsHistoryViewModel(
            scope.get<StrideWebViewUrlGenerator>(null, null)
        )
    }
}
