package com.ixviro.data.network.model.companion.mapper

import com.ixviro.data.network.model.companion.dto.QuestionnaireDto
import com.ixviro.data.network.model.companion.request.SubmitQuestionnaireRequest
import com.ixviro.domain.model.companion.assessment.Answer
import com.ixviro.domain.model.companion.assessment.Question
import com.ixviro.domain.model.companion.assessment.Questionnaire
import com.ixviro.presentation.utils.extensions.orDef

class QuestionnaireCompanionModelMapper {

    /**
     * isUpdating selects the update-prefixed DTO field over the plain one for all six start and
     * end values, and it is also passed through as the last argument.
     */
    fun toDomain(dto: QuestionnaireDto, isUpdating: Boolean): Questionnaire {
        val questions = dto.questions ?: emptyList()
        return Questionnaire(
            if (isUpdating) {
                dto.updateMobileAssessmentStartImageUrl ?: ""
            } else {
                dto.mobileAssessmentStartImageUrl ?: ""
            },
            if (isUpdating) {
                dto.updateAssessmentStartTitle ?: ""
            } else {
                dto.assessmentStartTitle ?: ""
            },
            if (isUpdating) {
                dto.updateAssessmentStartText ?: ""
            } else {
                dto.assessmentStartText ?: ""
            },
            if (isUpdating) {
                dto.updateMobileAssessmentEndImageUrl ?: ""
            } else {
                dto.mobileAssessmentEndImageUrl ?: ""
            },
            if (isUpdating) {
                dto.updateAssessmentEndTitle ?: ""
            } else {
                dto.assessmentEndTitle ?: ""
            },
            if (isUpdating) {
                dto.updateAssessmentEndText ?: ""
            } else {
                dto.assessmentEndText ?: ""
            },
            questions.map { toDomain(it) },
            questions.associate {
                // Each question id maps to the ids of its answers whose selected flag is exactly
                // true; a null flag counts as unselected, so answers a(true) and b(null) give {a}.
                // Questions without an id share one key, and associate keeps only the last of
                // them.
                Pair(
                    it.id ?: "",
                    (it.answers ?: emptyList())
                        .asSequence()
                        .filter { it.selected == true }
                        .map { it.id ?: "" }
                        .toHashSet()
                )
            },
            isUpdating
        )
    }

    /**
     * Answers keep their DTO order; selection state is not carried here but gathered separately by
     * the questionnaire overload.
     */
    fun toDomain(dto: QuestionnaireDto.QuestionsItem): Question {
        return Question(
            dto.id ?: "",
            dto.title ?: "",
            dto.text ?: "",
            dto.requiredAnswers.orDef(0).toInt(),
            dto.maximumAnswers.orDef(0).toInt(),
            (dto.answers ?: emptyList())
                .map { toDomain(it) }
        )
    }

    fun toDomain(dto: QuestionnaireDto.AnswersItem): Answer = Answer(
        dto.id ?: "",
        dto.text ?: ""
    )

    /**
     * Each map entry becomes one request question whose id is the key. Entries with no answer ids
     * are dropped after mapping, so {q1: {a}, q2: {}} submits only q1.
     */
    fun toRequest(selectedAnswers: Map<String, Set<String>>): SubmitQuestionnaireRequest {
        return SubmitQuestionnaireRequest(
            SubmitQuestionnaireRequest.Questionnaire(
                selectedAnswers.map { entry ->
                    SubmitQuestionnaireRequest.QuestionsItem(
                        entry.value.map { answerId ->
                            SubmitQuestionnaireRequest.AnswersItem(answerId)
                        },
                        entry.key
                    )
                }.filter { it.answers.isNotEmpty() }
            )
        )
    }

}
