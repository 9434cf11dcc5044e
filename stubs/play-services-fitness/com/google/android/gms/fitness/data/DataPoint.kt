// Stand-in for com.google.android.gms.fitness.data.DataPoint, DataSet and Bucket
// (play-services-fitness, not served by the registry): what a history read returns.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class DataPoint internal constructor(
    val dataType: DataType,
    private val startMillis: Long,
    private val endMillis: Long,
    private val values: Map<Field, Value>
) {
    fun getStartTime(timeUnit: TimeUnit): Long = timeUnit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(timeUnit: TimeUnit): Long = timeUnit.convert(endMillis, TimeUnit.MILLISECONDS)

    fun getValue(field: Field): Value =
        requireNotNull(values[field]) { "$field is not a field of $dataType" }

    override fun toString(): String = "DataPoint{${dataType.name} $startMillis-$endMillis $values}"
}

class DataSet internal constructor(val dataType: DataType, val dataPoints: List<DataPoint>) {
    override fun toString(): String = "DataSet{${dataType.name} $dataPoints}"
}

/**
 * Unlike the library's Bucket, this stub has no getStartTime or getEndTime, so its bounds show
 * only in toString.
 */
class Bucket internal constructor(
    private val startMillis: Long,
    private val endMillis: Long,
    val dataSets: List<DataSet>
) {
    override fun toString(): String = "Bucket{$startMillis-$endMillis $dataSets}"
}
