/*
 * Marks the single header slot that opens every plan list.
 */
package com.ixviro.presentation.feature.companion.plan

object PlanHeader : PlanDvo
