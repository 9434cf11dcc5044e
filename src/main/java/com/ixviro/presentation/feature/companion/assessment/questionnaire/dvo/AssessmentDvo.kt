/*
 * Describes the questionnaire's screens as a sealed hierarchy. Radio and Checkbox questions carry
 * their answers and current selection, and each works out whether Next is enabled. End holds the
 * closing image, title and text.
 */
package com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo

sealed interface AssessmentDvo {
    sealed interface Question : AssessmentDvo {
        val questionId: String
        val isNextEnabled: Boolean
    }

    data class Radio(
        override val questionId: String,
        val text: String,
        val answers: List<AnswerDvo>,
        val selectedId: String?
    ) : AssessmentDvo, Question {
        /**
         * This is set when the object is built, so a copy with a new selection gets a new value;
         * any one chosen answer enables it.
         */
        override val isNextEnabled: Boolean = selectedId != null
    }

    data class Checkbox(
        override val questionId: String,
        val text: String,
        val answers: List<AnswerDvo>,
        val selectedIds: Set<String>,
        val requiredAnswers: Int,
        val maxAnswers: Int
    ) : AssessmentDvo, Question {
        /**
         * For example, with requiredAnswers 2, one selected id gives false and two give true.
         * maxAnswers plays no part here.
         */
        override val isNextEnabled: Boolean = selectedIds.size >= requiredAnswers
    }

    data class End(
        val image: String,
        val title: String,
        val text: String
    ) : AssessmentDvo
}
