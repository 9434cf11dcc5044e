/*
 * Koin factory definition for SettingsSetStepGoalViewModel that combines one runtime argument with
 * two scope-resolved dependencies. The caller must supply a SettingsSetStepLauncher as the first
 * parameter; Analytic and UserInteractor come from the scope.
 */
package com.ixviro.presentation.di

import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.presentation.feature.settings.setStep.SettingsSetStepGoalViewModel
import com.ixviro.presentation.feature.settings.setStep.SettingsSetStepLauncher
import com.ixviro.presentation.utils.analitycs.Analytic

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsSetStepGoalViewModelDefinition : Function2<Scope, ParametersHolder, SettingsSetStepGoalViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): SettingsSetStepGoalViewModel {
        // The launcher is read from index 0 and checked against its class, so creating this view
        // model without that parameter, or with a value of another type, fails.
        val route = holder.elementAt<SettingsSetStepLauncher>(0, SettingsSetStepLauncher::class)

        // The launcher goes first, matching the constructor, followed by Analytic and then
        // UserInteractor.
        return SettingsSetStepGoalViewModel(
            route,
            scope.get<Analytic>(null, null),
            scope.get<UserInteractor>(null, null)
        )
    }
}
