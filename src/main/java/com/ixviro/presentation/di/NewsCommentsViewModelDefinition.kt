/*
 * Koin factory function that creates a NewsCommentsViewModel from dependencies resolved in the
 * given Scope.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.comments.NewsCommentsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsCommentsViewModelDefinition : (Scope, ParametersHolder) -> NewsCommentsViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewsCommentsViewModel {
        // All four arguments come from type lookups in the scope; the passed parameters are
        // ignored.
        return NewsCommentsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
