/*
 * Reads fitness history for a time range and turns it into app entries. It reads daily step and
 * heart-rate totals from the history client and sleep sessions from the sessions client. Each read
 * wraps a Play services Task in a cancellable coroutine, so callers simply suspend until the
 * result arrives. Each read builds its own read-only fitness options and the account that goes
 * with them. The requested metric set is split by kind, so each read runs only when some metric of
 * its kind was asked for.
 */
package com.ixviro.data.google_fit.helper

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.SessionReadResponse
import com.ixviro.data.google_fit.GoogleFitConnectionLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Keeps no state between calls besides the context and the logger, so concurrent reads do not
 * share anything mutable.
 */
internal class DefaultGoogleFitHelper(
    private val applicationContext: Context,
    private val googleFitConnectionLogger: GoogleFitConnectionLogger,
) : GoogleFitHelper {

    /**
     * Splits the requested metrics by subtype and runs both reads at once inside one scope. If
     * either read fails, the other is cancelled and the error reaches the caller.
     */
    override suspend fun getEntries(
        start: Instant,
        end: Instant,
        metrics: Set<GoogleFitMetricType>,
    ): List<GoogleFitEntry> = coroutineScope {
        // Both reads start before either is awaited, so the two network calls overlap instead of
        // running one after the other.
        val dataPoints = async {
            getDataPoints(
                start = start,
                end = end,
                metrics = metrics.filterIsInstance<GoogleFitMetricType.DataPoint>().toSet(),
            )
        }
        val sessions = async {
            getSessions(
                start = start,
                end = end,
                metrics = metrics.filterIsInstance<GoogleFitMetricType.Session>().toSet(),
            )
        }
        // Data points always come before sessions in the result, whatever order the metrics were
        // given in.
        listOf(dataPoints.await(), sessions.await()).flatten()
    }

    /**
     * Returns at most one entry per metric per day bucket. An empty metric set returns at once,
     * with no account lookup and no request.
     */
    override suspend fun getDataPoints(
        start: Instant,
        end: Instant,
        metrics: Set<GoogleFitMetricType.DataPoint>,
    ): List<GoogleFitEntry.DataPoint> = if (metrics.isEmpty()) {
        emptyList()
    } else {
        // Bridges the callback-based Task to suspension. Exactly one of the listeners below
        // resumes or cancels the continuation.
        suspendCancellableCoroutine { continuation ->
            val historyClient = Fitness.getHistoryClient(
                applicationContext,
                getGoogleSignInAccount(
                    buildFitnessOptions(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_HEART_RATE_BPM),
                ),
            )

            // Adds one aggregate per requested metric, so a set holding only heart rate never asks
            // for steps.
            val readRequest = DataReadRequest.Builder().apply {
                metrics.forEach { metric ->
                    when (metric) {
                        // Steps are aggregated from the estimated step stream declared in the
                        // companion object, rather than from any step source.
                        GoogleFitMetricType.DataPoint.STEPS ->
                            aggregate(
                                ESTIMATED_STEP_DELTAS,
                                DataType.AGGREGATE_STEP_COUNT_DELTA,
                            )
                        // Heart-rate aggregation yields summary points carrying average, maximum
                        // and minimum fields. The parser below picks only the average.
                        GoogleFitMetricType.DataPoint.HEART_RATE ->
                            aggregate(DataType.TYPE_HEART_RATE_BPM)
                    }
                }
            }
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(
                    start.toEpochMilli(),
                    end.toEpochMilli(),
                    TimeUnit.MILLISECONDS,
                )
                .build()

            // Logs the built request, including its time range and aggregates, so failed reads can
            // be matched to what was asked.
            googleFitConnectionLogger.log("Request to Google Fit = $readRequest")

            // A failed Task throws to the caller, and a cancelled Task cancels the coroutine. A
            // successful Task flattens buckets, then data sets, then points into one list,
            // dropping any point that cannot be mapped.
            historyClient.readData(readRequest)
                .addOnFailureListener(continuation::resumeWithException)
                .addOnCanceledListener { continuation.cancel() }
                .addOnSuccessListener { response: DataReadResponse ->
                    continuation.resume(
                        response.buckets.flatMap { bucket ->
                            bucket.dataSets.flatMap { dataSet ->
                                dataSet.dataPoints.mapNotNull { dataPoint ->
                                    when {
                                        // Points whose type has no fields carry no value and are
                                        // skipped.
                                        dataPoint.dataType.fields.isNotEmpty() -> {
                                            // The heart-rate summary exposes several fields, so
                                            // the average is chosen. A step point has a single
                                            // field, so its first field is used.
                                            val field = if (dataPoint.dataType.fields.contains(Field.FIELD_AVERAGE)) {
                                                Field.FIELD_AVERAGE
                                            } else {
                                                dataPoint.dataType.fields.first()
                                            }
                                            // The type checks below decide both the metric and
                                            // whether the point is kept.
                                            val value = dataPoint.getValue(field)
                                            // Only these two types map to a metric. Any other type
                                            // yields null, and that point is dropped by the format
                                            // check below.
                                            val metricType = when (dataPoint.dataType) {
                                                DataType.TYPE_STEP_COUNT_DELTA -> GoogleFitMetricType.DataPoint.STEPS
                                                DataType.AGGREGATE_HEART_RATE_SUMMARY -> GoogleFitMetricType.DataPoint.HEART_RATE
                                                else -> null
                                            }
                                            // Logs the field name, the bucket start in the
                                            // device's zone and the raw value, for every point
                                            // with fields, including points later dropped.
                                            val logMessage =
                                                "Field (${field.name})" +
                                                        " Key (${
                                                            Instant
                                                                .ofEpochMilli(dataPoint.getStartTime(TimeUnit.MILLISECONDS))
                                                                .atZone(ZoneId.systemDefault())
                                                        })" +
                                                        " Value($value)"
                                            googleFitConnectionLogger.log(logMessage)
                                            // The entry's time is the point's start in the system
                                            // default zone. With daily buckets, that is the start
                                            // of the bucket's day window.
                                            when {
                                                value.format == Field.FORMAT_INT32 && metricType != null ->
                                                    GoogleFitEntry.DataPoint(
                                                        localDateTime = Instant.ofEpochMilli(dataPoint.getStartTime(TimeUnit.MILLISECONDS))
                                                            .atZone(ZoneId.systemDefault()),
                                                        value = value.asInt(),
                                                        metricType = metricType,
                                                    )
                                                // Float values are rounded to the nearest integer,
                                                // so an average heart rate of 72.6 is stored as 73.
                                                value.format == Field.FORMAT_FLOAT && metricType != null ->
                                                    GoogleFitEntry.DataPoint(
                                                        localDateTime = Instant.ofEpochMilli(dataPoint.getStartTime(TimeUnit.MILLISECONDS))
                                                            .atZone(ZoneId.systemDefault()),
                                                        value = value.asFloat().roundToInt(),
                                                        metricType = metricType,
                                                    )
                                                else -> null
                                            }
                                        }
                                        else -> null
                                    }
                                }
                            }
                        },
                    )
                }
        }
    }

    /**
     * Reads sleep sessions from every app in the range. Any non-empty metric set triggers the same
     * sleep-only request.
     */
    override suspend fun getSessions(
        start: Instant,
        end: Instant,
        metrics: Set<GoogleFitMetricType.Session>,
    ): List<GoogleFitEntry.Session> {
        if (metrics.isEmpty()) return emptyList()
        // The parameters are shadowed with epoch-millisecond values for the request interval.
        val start = start.toEpochMilli()
        val end = end.toEpochMilli()
        return suspendCancellableCoroutine { continuation ->
            val fitnessOptions = buildFitnessOptions(DataType.TYPE_SLEEP_SEGMENT)
            // Builds an account that only carries read access to sleep segments.
            val googleSignInAccount = getGoogleSignInAccount(fitnessOptions)
            // Server queries let the request return sessions not synced to this device. The
            // request is limited to sleep sessions.
            Fitness.getSessionsClient(applicationContext, googleSignInAccount)
                .readSession(
                    SessionReadRequest.Builder()
                        .readSessionsFromAllApps()
                        .includeSleepSessions()
                        .read(DataType.TYPE_SLEEP_SEGMENT)
                        .setTimeInterval(start, end, TimeUnit.MILLISECONDS)
                        .enableServerQueries()
                        .build(),
                ).addOnSuccessListener { response: SessionReadResponse ->
                    response.sessions.map { session: Session ->
                        val start = Instant.ofEpochSecond(session.getStartTime(TimeUnit.SECONDS))
                            .atZone(ZoneId.systemDefault())
                        // Times are read in whole seconds, so a session ending at 07:30:12.900 is
                        // recorded as ending at 07:30:12.
                        val end = Instant.ofEpochSecond(session.getEndTime(TimeUnit.SECONDS))
                            .atZone(ZoneId.systemDefault())
                        Timber.d("Sleep between $start and $end")
                        // Every returned session becomes a SLEEP entry that keeps only its start
                        // and end. Segment stages are not inspected.
                        GoogleFitEntry.Session(
                            start = start,
                            end = end,
                            metricType = GoogleFitMetricType.Session.SLEEP,
                        )
                    }.run(continuation::resume)
                }.addOnFailureListener { error: Exception ->
                    Timber.e("readSession: %s", error.stackTraceToString())
                    // The failure is logged with its full stack trace, then passed on to the
                    // caller as an exception.
                    continuation.resumeWithException(error)
                }
        }
    }

    /**
     * Each read asks for the account that matches the exact fitness options it uses.
     */
    private fun getGoogleSignInAccount(extension: GoogleSignInOptionsExtension): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(applicationContext, extension)

    /**
     * Every given data type is added with read access only.
     */
    private fun buildFitnessOptions(vararg dataTypes: DataType): FitnessOptions = FitnessOptions.builder()
        .apply { dataTypes.forEach { addDataType(it, FitnessOptions.ACCESS_READ) } }
        .build()

    /**
     * The stream is defined once and reused by every step aggregation request.
     */
    companion object {
        // Step deltas as estimated by Google Play services
        private val ESTIMATED_STEP_DELTAS = DataSource.Builder()
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build()
    }
}
