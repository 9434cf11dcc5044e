// Part of the stand-in for play-services-fitness (not served by the registry): the device-side
// store that the Fitness clients read, in memory. The app doesn't write fitness data, so points and
// sessions are put here directly (by a test, say); recording subscriptions are kept too.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.data.Value
import java.util.concurrent.TimeUnit

object FitnessStore {

    const val SLEEP_ACTIVITY = "sleep"

    private val MILLIS = TimeUnit.MILLISECONDS
    private val storedPoints = mutableListOf<DataPoint>()
    private val storedSessions = mutableListOf<Session>()
    private val subscriptions = linkedSetOf<DataType>()

    /** Adds a point of a one-field [dataType] with [value] over startMillis..endMillis. */
    @Synchronized
    fun insertDataPoint(dataType: DataType, startMillis: Long, endMillis: Long, value: Number) {
        require(dataType.fields.size == 1) { "$dataType has several fields" }
        require(startMillis <= endMillis) { "Start after end" }
        val field = dataType.fields.single()
        storedPoints += DataPoint(dataType, startMillis, endMillis, mapOf(field to Value(field.format, value)))
    }

    /** Adds a session of [activity] (e.g. [SLEEP_ACTIVITY]) over startMillis..endMillis. */
    @Synchronized
    fun insertSession(activity: String, startMillis: Long, endMillis: Long) {
        require(startMillis <= endMillis) { "Start after end" }
        storedSessions += Session("session-${storedSessions.size + 1}", activity, startMillis, endMillis)
    }

    /** The data types the recording client is subscribed to. */
    @Synchronized
    fun recordingSubscriptions(): Set<DataType> = subscriptions.toSet()

    /** Forgets every point, session and subscription. */
    @Synchronized
    fun clear() {
        storedPoints.clear()
        storedSessions.clear()
        subscriptions.clear()
    }

    @Synchronized
    internal fun subscribe(dataType: DataType) {
        subscriptions += dataType
    }

    @Synchronized
    internal fun unsubscribeAll() {
        subscriptions.clear()
    }

    /** The points of [dataType] starting in startMillis until endMillis. */
    @Synchronized
    internal fun points(dataType: DataType, startMillis: Long, endMillis: Long): List<DataPoint> =
        storedPoints.filter { point ->
            point.dataType == dataType && point.getStartTime(MILLIS) >= startMillis && point.getStartTime(MILLIS) < endMillis
        }

    /** The sessions overlapping startMillis..endMillis. */
    @Synchronized
    internal fun sessions(startMillis: Long, endMillis: Long): List<Session> =
        storedSessions.filter { it.getStartTime(MILLIS) < endMillis && it.getEndTime(MILLIS) > startMillis }

    internal fun aggregatePoint(outputType: DataType, startMillis: Long, endMillis: Long, inputs: List<DataPoint>): DataPoint {
        val values = when (outputType) {
            DataType.AGGREGATE_STEP_COUNT_DELTA ->
                mapOf(Field.FIELD_STEPS to Value(Field.FORMAT_INT32, inputs.sumOf { it.getValue(Field.FIELD_STEPS).asInt() }))
            DataType.AGGREGATE_HEART_RATE_SUMMARY -> {
                val bpm = inputs.map { it.getValue(Field.FIELD_BPM).asFloat() }
                mapOf(
                    Field.FIELD_AVERAGE to Value(Field.FORMAT_FLOAT, bpm.average().toFloat()),
                    Field.FIELD_MAX to Value(Field.FORMAT_FLOAT, bpm.max()),
                    Field.FIELD_MIN to Value(Field.FORMAT_FLOAT, bpm.min()),
                )
            }
            else -> throw IllegalArgumentException("No aggregate into $outputType")
        }
        return DataPoint(outputType, startMillis, endMillis, values)
    }
}
