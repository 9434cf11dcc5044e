/*
 * Holds one range for each of seven metric kinds; Steps and Exercise have no entry here.
 */
package com.ixviro.domain.model

data class MetricRanges (
    val weight: MetricRange,
    val heart: MetricRange,
    val water: MetricRange,
    val mindfulness: MetricRange,
    val nutrition: MetricRange,
    val mood: MetricRange,
    val sleep: MetricRange
)
