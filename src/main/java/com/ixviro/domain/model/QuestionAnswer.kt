package com.ixviro.domain.model

/**
 * User responses from the signup form
 */
class QuestionAnswer(
    val id: Long,
    val answer: String
)
