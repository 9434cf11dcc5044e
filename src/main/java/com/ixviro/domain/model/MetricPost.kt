/*
 * Pairs a metric with its date, and passes the emptiness check to the metric's zero test.
 */
package com.ixviro.domain.model

import org.threeten.bp.LocalDate

data class MetricPost (
    val metric : Metric,
    val date: LocalDate
) {

    fun isEmpty(): Boolean {
        return metric.isEmpty()
    }

}
