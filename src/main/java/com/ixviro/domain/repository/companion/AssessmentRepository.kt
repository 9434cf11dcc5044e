/*
 * Declares a suspend load of a Questionnaire and a submission of answers that maps String keys to
 * sets of Strings.
 */
package com.ixviro.domain.repository.companion

import com.ixviro.domain.model.companion.assessment.Questionnaire

interface AssessmentRepository {
    suspend fun getQuestionnaire(isUpdating: Boolean): Questionnaire
    suspend fun submitSelectedAnswers(selectedAnswers: Map<String, Set<String>>)
}
