/*
 * Creates an AssessmentViewModel as a Koin definition, resolving all three constructor
 * dependencies from the scope it is invoked with.
 */
package com.ixviro.presentation.di

internal object AssessmentViewModelFactory :
    (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.ixviro.presentation.feature.companion.assessment.questionnaire.AssessmentViewModel {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ) = run {
        // Each argument's type comes from its constructor position, so reordering the parameters
        // changes what gets resolved.
        com.ixviro.presentation.feature.companion.assessment.questionnaire.AssessmentViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            )
    }
}
