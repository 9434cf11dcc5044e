// Stand-in for the clients of play-services-fitness (HistoryClient, RecordingClient, ConfigClient,
// SessionsClient; not served by the registry): each answers from FitnessStore with a completed task.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class HistoryClient internal constructor() {

    /**
     * Splits the request's range into buckets of its duration (the last one cut at the end) and
     * gives each bucket one data set per aggregate: one point over the bucket if any stored point
     * of the input type starts in it, none otherwise.
     */
    fun readData(request: DataReadRequest): Task<DataReadResponse> {
        val buckets = mutableListOf<Bucket>()
        var bucketStart = request.startMillis
        while (bucketStart < request.endMillis) {
            val bucketEnd = minOf(bucketStart + request.bucketMillis, request.endMillis)
            val dataSets = request.aggregates.map { (inputType, outputType) ->
                val inputs = FitnessStore.points(inputType, bucketStart, bucketEnd)
                val points = if (inputs.isEmpty()) {
                    emptyList()
                } else {
                    listOf(FitnessStore.aggregatePoint(outputType, bucketStart, bucketEnd, inputs))
                }
                DataSet(outputType, points)
            }
            buckets += Bucket(bucketStart, bucketEnd, dataSets)
            bucketStart = bucketEnd
        }
        return Tasks.forResult(DataReadResponse(buckets))
    }
}

class RecordingClient internal constructor() {

    fun subscribe(dataType: DataType): Task<Void?> {
        FitnessStore.subscribe(dataType)
        return Tasks.forResult(null)
    }
}

class ConfigClient internal constructor() {

    /** Disconnects the app from Fit: its recording subscriptions end. */
    fun disableFit(): Task<Void?> {
        FitnessStore.unsubscribeAll()
        return Tasks.forResult(null)
    }
}

class SessionsClient internal constructor() {

    /** The stored sessions overlapping the request's interval, sleep ones only if it asks for them. */
    fun readSession(request: SessionReadRequest): Task<SessionReadResponse> {
        val sessions = FitnessStore.sessions(request.startMillis, request.endMillis)
            .filter { request.includeSleepSessions || it.activity != FitnessStore.SLEEP_ACTIVITY }
        return Tasks.forResult(SessionReadResponse(sessions))
    }
}
