package com.ixviro.presentation.feature.companion.plan

/**
 * One strategy row under its answer; a tap opens the strategy by its id.
 */
data class StrategyDvo(
    val id: String,
    val name: String
) : PlanDvo
