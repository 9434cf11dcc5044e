/*
 * Loads the assessment questionnaire, choosing which kind to request from the plan state: the plan
 * is read first.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.model.companion.assessment.Questionnaire
import com.ixviro.domain.repository.companion.AssessmentRepository
import com.ixviro.domain.repository.companion.PlanRepository

class GetQuestionnaireInteractor(
    private val assessmentRepository: AssessmentRepository,
    private val planRepository: PlanRepository,
) {
    suspend operator fun invoke(): Questionnaire {
        // The plan lookup finishes before the questionnaire request starts, and a failure in
        // either call reaches the caller.
        return assessmentRepository.getQuestionnaire(planRepository.getPlan().isCreated)
    }
}
