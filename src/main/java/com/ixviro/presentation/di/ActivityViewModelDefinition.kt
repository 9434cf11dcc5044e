/*
 * Koin factory function that builds an ActivityViewModel by pulling every constructor dependency
 * out of the given Scope.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.activity.ActivityViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityViewModelDefinition : (Scope, ParametersHolder) -> ActivityViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ActivityViewModel {
        // Each scope.get() resolves by the inferred parameter type, so the eleven arguments follow
        // constructor order; parametersHolder is never read.
        return ActivityViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
