/*
 * Creates GroupsViewModel for Koin from four scope lookups: the member, teams and user profile
 * repositories and a context. Each type needs a binding in the scope, and definition parameters go
 * unused.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.groups.GroupsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupsViewModelDefinition {
    operator fun invoke() = { viewModel: Scope, _: ParametersHolder ->
        GroupsViewModel(
            memberRepository = viewModel.get(),
            teamsRepository = viewModel.get(),
            userProfileRepository = viewModel.get(),
            context = viewModel.get(),
        )
    }
}
