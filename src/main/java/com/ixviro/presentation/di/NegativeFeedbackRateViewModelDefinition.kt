/*
 * Koin factory definition for NegativeFeedbackRateViewModel that mixes scope-resolved dependencies
 * with two values fixed at construction time: a string literal and the device's API level. The
 * parameter holder is never read.
 */
package com.ixviro.presentation.di

import android.os.Build

import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.presentation.feature.dialog.rate.negative.NegativeFeedbackRateViewModel
import com.ixviro.presentation.utils.analitycs.Analytic

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NegativeFeedbackRateViewModelDefinition : Function2<Scope, ParametersHolder, NegativeFeedbackRateViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): NegativeFeedbackRateViewModel {
        // The third argument is a fixed string literal, and the fourth is Build.VERSION.SDK_INT,
        // read from the running device each time a view model is created. The constructor order
        // here is Analytic, UserInteractor, string, API level, AppRateInteractor.
        return NegativeFeedbackRateViewModel(
            scope.get<Analytic>(null, null),
            scope.get<UserInteractor>(null, null),
            "4.11.0",
            Build.VERSION.SDK_INT,
            scope.get<AppRateInteractor>(null, null)
        )
    }
}
