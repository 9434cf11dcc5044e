/*
 * Lists the supported metrics as point kinds and session kinds, each mapped to one domain
 * MetricType, with lookup sets built once in the companion.
 */
package com.ixviro.data.sync.googleFit.helper

import com.ixviro.domain.model.MetricType

sealed interface GoogleFitMetricType {
    val domainMetricType: MetricType

    enum class DataPoint(override val domainMetricType: MetricType) : GoogleFitMetricType {
        STEPS(MetricType.Steps),
        HEART_RATE(MetricType.Heart)
    }

    enum class Session(override val domainMetricType: MetricType) : GoogleFitMetricType {
        SLEEP(MetricType.Sleep)
    }

    companion object {
        val VALUES: Set<GoogleFitMetricType> = (DataPoint.values().asSequence<GoogleFitMetricType>() + Session.values()).toSet()
        val DOMAIN_METRIC_TYPES: Set<MetricType> = VALUES.asSequence().map { it.domainMetricType }.toSet()

        /**
         * Returns null when no entry maps to the given type, for example any MetricType other than
         * Steps, Heart or Sleep.
         */
        fun of(metricType: MetricType): GoogleFitMetricType? = VALUES.firstOrNull { it.domainMetricType == metricType }
    }
}
