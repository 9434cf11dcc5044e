/*
 * Pairs an assessment answer's id with its text, compared by value.
 */
package com.ixviro.domain.model.companion.assessment

data class Answer(
    val id: String,
    val text: String
)
