/*
 * Immutable plan made of answers, each linking to related strategies.
 */
package com.ixviro.domain.model.companion

data class Plan(val answers: List<Answer>) {
    data class Answer(val id: String, val text: String, val relatedStrategies: List<RelatedStrategy>)
    data class RelatedStrategy(val id: String, val title: String, val contentFree: Boolean)

    /**
     * Stored when the object is built, but copy() runs the constructor again, so copy(answers =
     * emptyList()) yields false.
     */
    val isCreated: Boolean = answers.isNotEmpty()
}
