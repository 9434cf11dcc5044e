/*
 * All-time totals, each held as a Double, serializable together with nested Stats.
 */
package com.ixviro.domain.model

import java.io.Serializable

data class StatsCumulative(val allTime: Stats) : Serializable {
    data class Stats(
        val totalSteps: Double,
        val totalActivities: Double,
        val totalAverage: Double,
        val totalEntries: Double,
        val totalDistance: Double
    ) : Serializable
}
