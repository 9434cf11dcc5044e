/*
 * Koin factory definition that builds an EnableNotificationViewModel with no dependencies. It
 * reads neither the scope nor the parameter holder, and each invocation constructs a new instance.
 */
package com.ixviro.presentation.di

import com.ixviro.presentation.feature.notifications.EnableNotificationViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnableNotificationViewModelDefinition : Function2<Scope, ParametersHolder, EnableNotificationViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): EnableNotificationViewModel {
        return EnableNotificationViewModel()
    }
}
