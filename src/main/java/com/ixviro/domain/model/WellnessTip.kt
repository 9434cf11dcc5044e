/*
 * Immutable tip with a title, text, optional source and link, and a metric type.
 */
package com.ixviro.domain.model

data class WellnessTip(
    val id: Int,
    val tip: String,
    val source: String?,
    val sourceLink: String?,
    val metricType: MetricType,
    val title: String
)
