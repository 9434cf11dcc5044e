/*
 * Holds the id and display text for one answer row in the plan list.
 */
package com.ixviro.presentation.feature.companion.plan

data class AnswerDvo(
    val id: String,
    val text: String
) : PlanDvo
