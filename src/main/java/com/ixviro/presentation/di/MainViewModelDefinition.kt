/*
 * Koin factory definition for MainViewModel that takes no runtime parameters. It resolves
 * CompetitionsInteractor, ObserveCompanionAvailableInteractor and HamburgerMenuState from the
 * scope and passes them to the constructor in that order.
 */
package com.ixviro.presentation.di

import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.domain.interactor.companion.ObserveCompanionAvailableInteractor
import com.ixviro.presentation.feature.main.HamburgerMenuState
import com.ixviro.presentation.feature.main.MainViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): MainViewModel {
        // Whether the same HamburgerMenuState instance is shared with other consumers depends on
        // how it is registered in the scope, not on this definition.
        return MainViewModel(
            scope.get<CompetitionsInteractor>(null, null),
            scope.get<ObserveCompanionAvailableInteractor>(null, null),
            scope.get<HamburgerMenuState>(null, null)
        )
    }
}
