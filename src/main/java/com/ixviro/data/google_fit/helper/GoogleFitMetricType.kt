/*
 * Lists the domain MetricType values this source can supply, split into point metrics (steps,
 * heart rate) and session metrics (sleep); the companion object gathers them for lookup.
 */
package com.ixviro.data.google_fit.helper

import com.ixviro.domain.model.MetricType

sealed interface GoogleFitMetricType {
    val domainMetricType: MetricType

    enum class DataPoint(
        override val domainMetricType: MetricType,
    ) : GoogleFitMetricType {
        STEPS(MetricType.Steps),
        HEART_RATE(MetricType.Heart),
    }

    enum class Session(
        override val domainMetricType: MetricType,
    ) : GoogleFitMetricType {
        SLEEP(MetricType.Sleep),
    }

    companion object {
        /**
         * Holds every DataPoint constant followed by every Session constant, three in total.
         */
        val VALUES: Set<GoogleFitMetricType> = (DataPoint.values().asSequence() + Session.values().asSequence()).toSet()

        val DOMAIN_METRIC_TYPES: Set<MetricType> = VALUES.map { it.domainMetricType }.toSet()

        /**
         * Returns the matching type, for example SLEEP for MetricType.Sleep, or null for a domain
         * metric that is not listed.
         */
        fun of(metricType: MetricType): GoogleFitMetricType? =
            VALUES.find { it.domainMetricType == metricType }
    }
}
