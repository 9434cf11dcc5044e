/*
 * Koin factory definition for OnboardingViewModel that resolves five dependencies from the scope
 * and passes them positionally to the constructor: UserInteractor, RegisterFitbitDeviceInteractor,
 * CheckValidicConnectionInteractor, PedometerRepository and UserProfileRepository. It uses no
 * runtime parameters.
 */
package com.ixviro.presentation.di

import com.ixviro.domain.interactor.CheckValidicConnectionInteractor
import com.ixviro.domain.interactor.RegisterFitbitDeviceInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.feature.onboarding.OnboardingViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingViewModelDefinition : Function2<Scope, ParametersHolder, OnboardingViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): OnboardingViewModel {
        // Each lookup uses no qualifier, so any of these types missing from the scope makes the
        // whole view model creation fail.
        return OnboardingViewModel(
            scope.get<UserInteractor>(null, null),
            scope.get<RegisterFitbitDeviceInteractor>(null, null),
            scope.get<CheckValidicConnectionInteractor>(null, null),
            scope.get<PedometerRepository>(null, null),
            scope.get<UserProfileRepository>(null, null)
        )
    }
}
