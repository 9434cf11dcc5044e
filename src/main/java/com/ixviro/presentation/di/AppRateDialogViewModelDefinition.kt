/*
 * Koin factory definition that creates an AppRateDialogViewModel from an AppRateInteractor
 * resolved in the scope; no runtime parameters are used.
 */
package com.ixviro.presentation.di

import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.presentation.feature.dialog.rate.AppRateDialogViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppRateDialogViewModelDefinition : Function2<Scope, ParametersHolder, AppRateDialogViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): AppRateDialogViewModel {
        // The interactor comes from the scope with no qualifier, so its lifetime depends on how it
        // is registered there.
        return AppRateDialogViewModel(
            scope.get<AppRateInteractor>(null, null)
        )
    }
}
