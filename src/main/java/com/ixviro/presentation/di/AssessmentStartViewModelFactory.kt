/*
 * Builds an AssessmentStartViewModel for Koin, taking its single constructor dependency from the
 * scope that invokes this object.
 */
package com.ixviro.presentation.di

internal object AssessmentStartViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.companion.assessment.start.AssessmentStartViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // scope.get() infers the requested type from the constructor parameter; Koin throws if no
        // definition for that type can be found.
        com.ixviro.presentation.feature.companion.assessment.start.AssessmentStartViewModel(
            scope.get(),
            )
    }
}
