/*
 * Turns domain questionnaire models into the display objects the assessment list shows: the
 * closing screen and the single-choice and multiple-choice questions, each holding the selection
 * the caller passes in. Every answer goes through toAnswerDvo, so each one carries its question's
 * id and whether that question is radio style.
 */
package com.ixviro.presentation.feature.companion.assessment.questionnaire

import com.ixviro.domain.model.companion.assessment.Answer
import com.ixviro.domain.model.companion.assessment.Question
import com.ixviro.domain.model.companion.assessment.Questionnaire
import com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo.AnswerDvo
import com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo.AssessmentDvo

class AssessmentDvoMapper {

    fun toAssessmentEndDvo(questionnaire: Questionnaire) : AssessmentDvo.End {
        return AssessmentDvo.End(
            questionnaire.endImageUrl,
            questionnaire.endTitle,
            questionnaire.endText
        )
    }

    /**
     * A null selectedId is passed through unchanged.
     */
    fun toAssessmentRadioDvo(question: Question, selectedId: String?) : AssessmentDvo.Radio {
        return AssessmentDvo.Radio(
            question.id,
            question.text,
            question.answers.map { toAnswerDvo(question, it) },
            selectedId
        )
    }

    /**
     * The selected ids and the answer-count bounds are copied as given, and nothing here checks
     * one against the other.
     */
    fun toAssessmentCheckboxDvo(question: Question, selectedIds: Set<String>) : AssessmentDvo.Checkbox {
        return AssessmentDvo.Checkbox(
            question.id,
            question.text,
            question.answers.map { toAnswerDvo(question, it) },
            selectedIds,
            question.requiredAnswers,
            question.maximumAnswers
        )
    }

    fun toAnswerDvo(question: Question, answer: Answer) : AnswerDvo {
        return AnswerDvo(answer.id, question.id, question.isRadioQuestion, answer.text)
    }
}
