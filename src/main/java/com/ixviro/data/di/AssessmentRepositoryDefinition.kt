/*
 * Supplies the assessment repository to Koin by building DefaultAssessmentRepository from the
 * companion API and the questionnaire mapper, both resolved from the calling scope; lookup
 * parameters are ignored.
 */
package com.ixviro.data.di

import com.ixviro.data.network.model.companion.mapper.QuestionnaireCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.repository.companion.DefaultAssessmentRepository
import com.ixviro.domain.repository.companion.AssessmentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AssessmentRepositoryDefinition: Scope.(ParametersHolder) -> AssessmentRepository = {
    DefaultAssessmentRepository(
        get<CompanionApi>(),
        get<QuestionnaireCompanionModelMapper>()
    )
}
