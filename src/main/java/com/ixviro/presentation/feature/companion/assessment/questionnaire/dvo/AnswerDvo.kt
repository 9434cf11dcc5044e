/*
 * One answer option, tied to its question by id, with a flag for radio questions.
 */
package com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo

data class AnswerDvo(
    val id: String,
    val questionId: String,
    val isRadioQuestion: Boolean,
    val text: String
)
