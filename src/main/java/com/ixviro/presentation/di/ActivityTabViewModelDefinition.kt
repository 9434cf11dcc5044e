/*
 * Koin factory definition that builds an ActivityTabViewModel from a UserProfileRepository
 * resolved in the given scope; the parameter holder is never read.
 */
package com.ixviro.presentation.di

import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.feature.activity.tab.ActivityTabViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityTabViewModelDefinition : Function2<Scope, ParametersHolder, ActivityTabViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): ActivityTabViewModel {
        // Both null arguments mean the lookup uses no qualifier and passes no parameters to the
        // repository's own definition.
        return ActivityTabViewModel(
            scope.get<UserProfileRepository>(null, null)
        )
    }
}
