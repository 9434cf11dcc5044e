/*
 * Koin factory definition for ProgramNotStartedViewModel, which needs only a UserProfileRepository
 * resolved from the scope and no runtime arguments.
 */
package com.ixviro.presentation.di

import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.feature.activity.ProgramNotStartedViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgramNotStartedViewModelDefinition : Function2<Scope, ParametersHolder, ProgramNotStartedViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): ProgramNotStartedViewModel {
        // The lookup has no qualifier, so it gets whichever UserProfileRepository the scope
        // provides by default.
        return ProgramNotStartedViewModel(
            scope.get<UserProfileRepository>(null, null)
        )
    }
}
