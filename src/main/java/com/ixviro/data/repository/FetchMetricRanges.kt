/*
 * Suspends until the metric ranges flow emits once and returns that first value.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.MetricRanges
import kotlinx.coroutines.flow.first

internal class FetchMetricRanges(private val impl: ActivityRepositoryImpl) {
    suspend operator fun invoke(): MetricRanges {
        return impl.metricRanges.first()
    }
}
