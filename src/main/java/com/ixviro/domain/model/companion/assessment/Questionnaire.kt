/*
 * Bundles an assessment's start and end screens, its questions, the chosen answers as string sets
 * keyed by string, and an updating flag.
 */
package com.ixviro.domain.model.companion.assessment

data class Questionnaire(
    val startImageUrl: String,
    val startTitle: String,
    val startText: String,
    val endImageUrl: String,
    val endTitle: String,
    val endText: String,
    val questions: List<Question>,
    val selectedAnswers: Map<String, Set<String>>,
    val isUpdating: Boolean
)
