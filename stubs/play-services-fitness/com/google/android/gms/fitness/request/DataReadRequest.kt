// Stand-in for com.google.android.gms.fitness.request.DataReadRequest (play-services-fitness, not
// served by the registry): which data types to aggregate, over which time range, in which buckets.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class DataReadRequest private constructor(
    /** Per aggregate: the input type read and the type its bucket points come back as. */
    internal val aggregates: List<Pair<DataType, DataType>>,
    internal val startMillis: Long,
    internal val endMillis: Long,
    internal val bucketMillis: Long
) {
    override fun toString(): String =
        "DataReadRequest{${aggregates.joinToString { "${it.first.name} -> ${it.second.name}" }}, " +
            "$startMillis-$endMillis, buckets of $bucketMillis ms}"

    class Builder {
        private val aggregates = mutableListOf<Pair<DataType, DataType>>()
        private var startMillis = 0L
        private var endMillis = 0L
        private var bucketMillis = 0L

        /** Aggregates [dataType] into its aggregate type. */
        fun aggregate(dataType: DataType): Builder = apply {
            aggregates += dataType to requireNotNull(dataType.aggregateType) { "$dataType is not aggregated" }
        }

        /** Aggregates the points of [dataSource]'s type into [outputDataType]. */
        fun aggregate(dataSource: DataSource, outputDataType: DataType): Builder = apply {
            aggregates += dataSource.dataType to outputDataType
        }

        fun bucketByTime(duration: Int, timeUnit: TimeUnit): Builder = apply {
            bucketMillis = timeUnit.toMillis(duration.toLong())
        }

        fun setTimeRange(start: Long, end: Long, timeUnit: TimeUnit): Builder = apply {
            startMillis = timeUnit.toMillis(start)
            endMillis = timeUnit.toMillis(end)
        }

        fun build(): DataReadRequest {
            check(aggregates.isNotEmpty()) { "Must add at least one data type" }
            check(bucketMillis > 0) { "Must specify a bucket for aggregate requests" }
            check(startMillis in 1 until endMillis) { "Invalid time range: $startMillis-$endMillis" }
            return DataReadRequest(aggregates.toList(), startMillis, endMillis, bucketMillis)
        }
    }
}
