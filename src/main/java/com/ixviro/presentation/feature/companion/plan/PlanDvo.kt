/*
 * Marker type with no members, so that plan rows of different kinds can share one list.
 */
package com.ixviro.presentation.feature.companion.plan

interface PlanDvo
