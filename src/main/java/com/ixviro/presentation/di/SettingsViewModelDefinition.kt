/*
 * Koin factory definition for SettingsViewModel that resolves four dependencies from the scope and
 * hands them to the constructor in a fixed order. It takes no runtime parameters.
 */
package com.ixviro.presentation.di

import com.ixviro.domain.interactor.QuestionsInteractor
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.feature.settings.SettingsViewModel
import com.ixviro.presentation.utils.analitycs.Analytic

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): SettingsViewModel {
        // The argument order is UserProfileRepository, LogoutRepository, Analytic,
        // QuestionsInteractor; the constructor matches these by position, so the order must be
        // kept.
        return SettingsViewModel(
            scope.get<UserProfileRepository>(null, null),
            scope.get<LogoutRepository>(null, null),
            scope.get<Analytic>(null, null),
            scope.get<QuestionsInteractor>(null, null)
        )
    }
}
