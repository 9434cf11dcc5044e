/*
 * Declares one RxJava Single lookup that emits the MetricRanges model.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.MetricRanges
import io.reactivex.Single

interface MetricRangeRepository {
    fun getMetricRanges(): Single<MetricRanges>
}
