/*
 * Serializable base that makes every typed activity report its metric type.
 */
package com.ixviro.domain.model

import java.io.Serializable

interface TypedActivity : Serializable {
    val metricType: MetricType
}
