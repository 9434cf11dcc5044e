/*
 * One question, its answers, and how many answers must and may be chosen.
 */
package com.ixviro.domain.model.companion.assessment

data class Question(
    val id: String,
    val title: String,
    val text: String,
    val requiredAnswers: Int,
    val maximumAnswers: Int,
    val answers: List<Answer>
) {
    /**
     * Set once at construction, e.g. 1 and 1 gives true, 1 and 3 gives false; being outside the
     * primary constructor, it is left out of equals, hashCode and copy.
     */
    val isRadioQuestion: Boolean = requiredAnswers == 1 && maximumAnswers == 1
}
