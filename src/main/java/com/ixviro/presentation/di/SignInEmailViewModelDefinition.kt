/*
 * Koin factory definition that builds a SignInEmailViewModel from an AuthInteractor and an
 * Analytic, both resolved from the scope. The parameter holder is ignored.
 */
package com.ixviro.presentation.di

import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.feature.auth.email.SignInEmailViewModel
import com.ixviro.presentation.utils.analitycs.Analytic

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInEmailViewModelDefinition : Function2<Scope, ParametersHolder, SignInEmailViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): SignInEmailViewModel {
        // The interactor comes first and the analytics object second, matching the constructor's
        // positional order.
        return SignInEmailViewModel(
            scope.get<AuthInteractor>(null, null),
            scope.get<Analytic>(null, null)
        )
    }
}
