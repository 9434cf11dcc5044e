/*
 * Provides the companion questionnaire and submits the user's answers. The questionnaire DTO is
 * held in SimpleCache. Submitting answers clears that cache, so the next read fetches a fresh
 * copy.
 */
package com.ixviro.data.repository.companion

import com.ixviro.data.network.model.companion.dto.QuestionnaireDto
import com.ixviro.data.network.model.companion.mapper.QuestionnaireCompanionModelMapper
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.utils.SimpleCache
import com.ixviro.domain.model.companion.assessment.Questionnaire
import com.ixviro.domain.repository.companion.AssessmentRepository

class DefaultAssessmentRepository(
    private val companionApi: CompanionApi,
    private val questionnaireCompanionModelMapper: QuestionnaireCompanionModelMapper
) : AssessmentRepository {
    private val questionnaireCache = SimpleCache<QuestionnaireDto>()

    override suspend fun getQuestionnaire(isUpdating: Boolean): Questionnaire {
        // The lambda does the network fetch and throws NullPointerException if the response
        // carries no data.
        val dto = questionnaireCache.get {
            companionApi.getQuestionnaire().data!!
        }

        // Mapping runs on every call, so callers can pass different isUpdating values against one
        // cached DTO.
        return questionnaireCompanionModelMapper.toDomain(dto, isUpdating)
    }

    override suspend fun submitSelectedAnswers(selectedAnswers: Map<String, Set<String>>) {
        val request = questionnaireCompanionModelMapper.toRequest(selectedAnswers)
        companionApi.submitQuestionnaire(request)
        // The cache is cleared only after submitQuestionnaire returns. If submission throws, the
        // old questionnaire stays cached.
        questionnaireCache.clear()
    }
}
