/*
 * Reads step, heart-rate and sleep history from Google Fit for a time range and turns it into
 * GoogleFitEntry values. getEntries splits the requested metrics by kind and runs getDataPoints
 * and getSessions concurrently, then joins their results. Each reader builds FitnessOptions for
 * its data types, looks up the signed-in account for those options, sends one request through the
 * Fitness client and resumes its coroutine from the task callbacks. Data points come back as
 * per-day aggregates reduced to a single integer each, while sessions keep only their start and
 * end times.
 */
package com.ixviro.data.sync.googleFit.helper

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.ixviro.data.sync.googleFit.GoogleFitConnectionLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt

/**
 * The application context is passed to both the sign-in lookup and the Fitness clients, and the
 * logger records each history request and every parsed data point value.
 */
internal class DefaultGoogleFitHelper(
    private val applicationContext: Context,
    private val googleFitConnectionLogger: GoogleFitConnectionLogger,
) : GoogleFitHelper {

    override suspend fun getEntries(
        start: Instant,
        end: Instant,
        metrics: Set<GoogleFitMetricType>
    ): List<GoogleFitEntry> = coroutineScope {
        // Both reads start at once inside coroutineScope, so if either one throws, the other is
        // cancelled and the exception leaves getEntries; the result lists data points first, then
        // sessions.
        val dataPoints = async {
            val dataPointMetrics = metrics.asSequence()
                .filterIsInstance<GoogleFitMetricType.DataPoint>()
                .toSet()
            getDataPoints(start, end, dataPointMetrics)
        }
        val sessions = async {
            val sessionMetrics = metrics.asSequence()
                .filterIsInstance<GoogleFitMetricType.Session>()
                .toSet()
            getSessions(start, end, sessionMetrics)
        }
        (dataPoints.await() + sessions.await())
    }

    override suspend fun getDataPoints(
        start: Instant,
        end: Instant,
        metrics: Set<GoogleFitMetricType.DataPoint>
    ): List<GoogleFitEntry.DataPoint> {
        // An empty set returns at once, so no account lookup or Fit request happens; getEntries
        // relies on this when only one kind of metric is asked for.
        if (metrics.isEmpty()) {
            return emptyList()
        }

        // The Task callbacks below resume this continuation exactly once, with the parsed list,
        // the failure or a cancellation.
        return suspendCancellableCoroutine { cont ->
            val fitnessOptions = buildFitnessOptions(
                DataType.TYPE_STEP_COUNT_DELTA,
                DataType.TYPE_HEART_RATE_BPM,
            )
            // The account is tied to read access for step deltas and heart rate, the two types
            // this request can aggregate.
            val account = getGoogleSignInAccount(fitnessOptions)
            val historyClient = Fitness.getHistoryClient(applicationContext, account)
            val request = DataReadRequest.Builder()
                .apply {
                    // Each metric adds its own aggregate to the same request, so asking for both
                    // steps and heart rate still costs one read; any other DataPoint value adds
                    // nothing.
                    metrics.forEach { metric ->
                        when (metric) {
                            GoogleFitMetricType.DataPoint.STEPS ->
                                aggregate(ESTIMATED_STEP_DELTAS, DataType.AGGREGATE_STEP_COUNT_DELTA)
                            GoogleFitMetricType.DataPoint.HEART_RATE ->
                                aggregate(DataType.TYPE_HEART_RATE_BPM)
                            else -> {}
                        }
                    }
                }
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(start.toEpochMilli(), end.toEpochMilli(), TimeUnit.MILLISECONDS)
                .build()
            // The logged text is whatever the request's toString gives.
            googleFitConnectionLogger.log("Request to Google Fit = $request")
            historyClient.readData(request).apply {
                addOnFailureListener { exception ->
                    cont.resumeWithException(exception)
                }
                // A cancelled task cancels the waiting coroutine, which then ends with a
                // CancellationException rather than a result.
                addOnCanceledListener { cont.cancel() }
                addOnSuccessListener { response ->
                    val dataPoints = mutableListOf<GoogleFitEntry.DataPoint>()
                    // Buckets come from bucketByTime with one day each, so a range covering three
                    // days yields up to three values per metric.
                    response.buckets.forEach { bucket ->
                        bucket.dataSets.forEach { dataSet ->
                            dataSet.dataPoints.forEach { dataPoint ->
                                val field = dataPoint.dataType.fields
                                    .takeIf { it.isNotEmpty() }
                                    ?.let {
                                        // Summary types carry several fields, and the average is
                                        // preferred when present; a type with a single field, such
                                        // as a step delta, falls back to that first field, and a
                                        // type with no fields skips the point.
                                        if (dataPoint.dataType.fields.contains(Field.FIELD_AVERAGE)) {
                                            Field.FIELD_AVERAGE
                                        } else {
                                            dataPoint.dataType.fields.first()
                                        }
                                    } ?: return@forEach

                                // The point's start time, shown in the device's current zone,
                                // becomes the entry's date.
                                val date = Instant
                                    .ofEpochMilli(dataPoint.getStartTime(TimeUnit.MILLISECONDS))
                                    .atZone(ZoneId.systemDefault())
                                val value = dataPoint.getValue(field)
                                googleFitConnectionLogger.log("Field (${field.name}) Key (${date}) Value($value)")
                                // Float values are rounded to the nearest whole number, so an
                                // average of 72.6 bpm is stored as 73; any other value format
                                // drops the point.
                                val count = when (value.format) {
                                    Field.FORMAT_INT32 -> value.asInt()
                                    Field.FORMAT_FLOAT -> value.asFloat().roundToInt()
                                    else -> return@forEach
                                }
                                // Only these two data types become entries, and points of any
                                // other type are skipped without an error.
                                val type = when (dataPoint.dataType) {
                                    DataType.TYPE_STEP_COUNT_DELTA -> GoogleFitMetricType.DataPoint.STEPS
                                    DataType.AGGREGATE_HEART_RATE_SUMMARY -> GoogleFitMetricType.DataPoint.HEART_RATE
                                    else -> return@forEach
                                }
                                dataPoints.add(GoogleFitEntry.DataPoint(date, count, type))
                            }
                        }
                    }
                    // The list may be empty when no bucket held a usable point.
                    cont.resume(dataPoints)
                }
            }
        }
    }

    override suspend fun getSessions(
        start: Instant,
        end: Instant,
        metrics: Set<GoogleFitMetricType.Session>
    ): List<GoogleFitEntry.Session> {
        if (metrics.isEmpty()) {
            return emptyList()
        }

        val startMillis = start.toEpochMilli()
        val endMillis = end.toEpochMilli()

        return suspendCancellableCoroutine { cont ->
            val fitnessOptions = buildFitnessOptions(DataType.TYPE_SLEEP_SEGMENT)
            val account = getGoogleSignInAccount(fitnessOptions)
            val sessionsClient = Fitness.getSessionsClient(applicationContext, account)
            // Sleep sessions written by any app are read, and server queries let the read include
            // data not held on the device.
            val request = SessionReadRequest.Builder()
                .readSessionsFromAllApps()
                .includeSleepSessions()
                .read(DataType.TYPE_SLEEP_SEGMENT)
                .setTimeInterval(startMillis, endMillis, TimeUnit.MILLISECONDS)
                .enableServerQueries()
                .build()

            sessionsClient.readSession(request)
                .addOnSuccessListener { response ->
                    val sessions = response.sessions.map {
                        // Times are read in whole seconds, so any milliseconds are dropped: a
                        // start of 1000999 ms becomes 1000 s.
                        val sessionStart = Instant.ofEpochSecond(it.getStartTime(TimeUnit.SECONDS))
                            .atZone(ZoneId.systemDefault())
                        val sessionEnd = Instant.ofEpochSecond(it.getEndTime(TimeUnit.SECONDS))
                            .atZone(ZoneId.systemDefault())
                        Timber.d("Sleep between $sessionStart and $sessionEnd")

                        // Every session returned is labelled SLEEP, whatever Session metrics were
                        // requested.
                        GoogleFitEntry.Session(
                            startDateTime = sessionStart,
                            endDateTime = sessionEnd,
                            metricType = GoogleFitMetricType.Session.SLEEP,
                        )
                    }
                    cont.resume(sessions)
                }
                .addOnFailureListener { e ->
                    Timber.e("readSession: %s", e.stackTraceToString())
                    // The failure is logged with its stack trace before it is rethrown to the
                    // caller.
                    cont.resumeWithException(e)
                }
        }
    }

    /**
     * Returns an account object for these options whether or not the user has granted them; the
     * grant is not checked here.
     */
    private fun getGoogleSignInAccount(extension: GoogleSignInOptionsExtension): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(applicationContext, extension)

    private fun buildFitnessOptions(vararg dataTypes: DataType): FitnessOptions =
        FitnessOptions.builder().apply {
            // Each listed type is added with read access only.
            dataTypes.forEach { addDataType(it, FitnessOptions.ACCESS_READ) }
        }.build()

    companion object {
        // Describes the derived step stream published by the Google Play services package; using
        // it as the aggregate source fixes where step counts come from.
        private val ESTIMATED_STEP_DELTAS = DataSource.Builder()
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build()
    }
}
