/*
 * Fetches metric ranges through the suspending ApiV3Service and maps the payload's data to the
 * domain model, exposed as an RxJava Single.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.mapper.MetricRangesV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.MetricRanges
import com.ixviro.domain.repository.MetricRangeRepository

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

internal class MetricsRangeRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val metricRangesV3ModelMapper: MetricRangesV3ModelMapper,
) : MetricRangeRepository {

    override fun getMetricRanges(): Single<MetricRanges> =
        rxSingle { metricRangesV3ModelMapper.toMetricRanges(apiV3Service.getMetricRanges().data) }
}
