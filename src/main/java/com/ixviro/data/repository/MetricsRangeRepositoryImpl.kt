package com.ixviro.data.repository

import com.ixviro.data.network.ApiService
import com.ixviro.domain.model.MetricRanges
import com.ixviro.domain.repository.MetricRangeRepository

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

internal class MetricsRangeRepositoryImpl(private val apiService: ApiService) : MetricRangeRepository {
    /**
     * Wraps the suspend call in a Single; it runs on each subscription, not at creation.
     */
    override fun getMetricRanges(): Single<MetricRanges> = rxSingle { apiService.getMetricRanges() }
}
