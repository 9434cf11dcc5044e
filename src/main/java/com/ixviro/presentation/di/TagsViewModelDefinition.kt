/*
 * Koin factory definition for TagsViewModel whose only input is a TagsLauncher passed by the
 * caller at creation time. Nothing is resolved from the scope.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.tags.TagsLauncher
import com.ixviro.presentation.feature.tags.TagsViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TagsViewModelDefinition : Function2<Scope, ParametersHolder, TagsViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): TagsViewModel {
        // The launcher is taken from index 0 and checked against TagsLauncher, so it must be the
        // first argument supplied.
        val route = holder.elementAt<TagsLauncher>(0, TagsLauncher::class)

        return TagsViewModel(
            route
        )
    }
}
