/*
 * Reads step counts from Google Fit's history and uploads them to the steps repository as a
 * WorkManager job. startWork wraps the work in a callback future: buildGoogleClient checks the
 * stored pedometer preference and the OAuth grant and creates the Fit clients, and then
 * sendHistoryRequest asks for daily step totals. The resulting data points become a map from
 * formatted timestamp to count, which is posted through Rx. Each outcome shown reports a sync
 * status to the repository before it completes the future. The upload subscription lives in a
 * composite that onStopped disposes.
 */
package com.ixviro.data.steps.workers

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.ConfigClient
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.RecordingClient
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.ixviro.domain.repository.StepsRepository
import com.ixviro.presentation.utils.log.GoogleFitConnectionLogger
import com.ixviro.presentation.utils.rx.schedulers.Schedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class GoogleUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams), KoinComponent {

    /**
     * Injected lazily through Koin, so it resolves on first use inside startWork.
     */
    val googleFitConnectionLogger: GoogleFitConnectionLogger by inject()
    private val schedulers: Schedulers by inject()
    private val stepsRepository: StepsRepository by inject()
    /**
     * Stays null until buildGoogleClient succeeds. sendHistoryRequest reads it with a safe call,
     * so a null client means no request and no listeners.
     */
    private var googleHistoryApi: HistoryClient? = null
    private var googleConfigApi: ConfigClient? = null
    private var googleRecordingClient: RecordingClient? = null
    /**
     * Holds the upload subscription so that onStopped can cancel an upload still in flight.
     */
    private val disposeOnClear = CompositeDisposable()

    override fun startWork(): ListenableFuture<Result> {
        // The lambda returns at once. The future resolves only when a completer.set call runs,
        // either here or later from a Fit or Rx callback.
        return CallbackToFutureAdapter.getFuture { completer ->
            googleFitConnectionLogger.log("Starting google fit worker")
            if (buildGoogleClient()) {
                sendHistoryRequest(completer)
            } else {
                // A missing preference or permission ends in Result.failure, which WorkManager
                // does not retry.
                stepsRepository.notifySyncStatus(false)
                completer.set(Result.failure())
            }
        }
    }

    /**
     * Returns true only when the preference is exactly "Google Fit" and the account holds read
     * access to step count deltas. The three client fields are set only on that path.
     */
    private fun buildGoogleClient(): Boolean {
        val connectedDeviceInfo: String? = applicationContext.getSharedPreferences(
            "shared_prefs",
            Context.MODE_PRIVATE
        ).getString("pedometer_type", "")
        googleFitConnectionLogger.log("Connected device type=$connectedDeviceInfo")

        // A null preference compares unequal here, so it takes the else branch instead of
        // throwing.
        if (connectedDeviceInfo.equals("Google Fit")) {
            val fitnessOptions: FitnessOptions =
                FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                    .build()
            val account =
                GoogleSignIn.getAccountForExtension(applicationContext, fitnessOptions)
            // A background worker cannot ask for consent, so a missing grant simply fails the run.
            if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                googleFitConnectionLogger.log("OAuth permissions not granted")
                return false
            }
            googleHistoryApi = Fitness.getHistoryClient(
                applicationContext,
                account
            )
            googleConfigApi = Fitness.getConfigClient(
                applicationContext,
                account
            )
            googleRecordingClient = Fitness.getRecordingClient(
                applicationContext,
                account
            )
            googleFitConnectionLogger.log("Google fit started")
            return true
        } else {
            googleFitConnectionLogger.log("Not connected to Google Fit")
            return false
        }
    }

    private fun sendHistoryRequest(completer: CallbackToFutureAdapter.Completer<Result>) {
        val now: LocalDateTime = LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC)
        // The window runs from midnight two weeks back to midnight two days ahead. Both are taken
        // from the UTC date. For example, at 10:30 UTC on a Wednesday it spans from the Wednesday
        // two weeks earlier to Friday's midnight.
        val startTs: LocalDateTime = now.minusWeeks(2).withHour(0).withMinute(0).withSecond(0)
            .withNano(0)
        val endTs: LocalDateTime = now.plusDays(2).withHour(0).withMinute(0).withSecond(0)
            .withNano(0)

        val cal: Calendar = Calendar.getInstance()
        val tz: TimeZone = cal.timeZone
        // The start uses the zone's raw offset cut down to whole hours, which ignores daylight
        // saving. A +5:30 raw offset of 19800000 ms converts to 5, so +05:00 is used. The end uses
        // UTC.
        val startInMillis = startTs.toInstant(
            ZoneOffset.ofHours(
                TimeUnit.HOURS.convert(
                    tz.rawOffset.toLong(),
                    TimeUnit.MILLISECONDS
                ).toInt()
            )
        ).toEpochMilli()
        val endInMillis = endTs.toInstant(ZoneOffset.UTC).toEpochMilli()

        // Names the derived "estimated_steps" stream published by the com.google.android.gms
        // package.
        val source = DataSource.Builder()
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build();

        // Google Fit returns one bucket per day, each holding the aggregated step total for that
        // day.
        val readRequest = DataReadRequest.Builder()
            .aggregate(source, DataType.AGGREGATE_STEP_COUNT_DELTA)
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startInMillis, endInMillis, TimeUnit.MILLISECONDS)
            .build()

        googleFitConnectionLogger.log("Request to Google Fit = $readRequest")
        val requestResult: Task<DataReadResponse>? = googleHistoryApi?.readData(readRequest)
        // Failure and cancellation are treated alike: sync is reported as false and the work
        // fails.
        requestResult?.addOnFailureListener {
            stepsRepository.notifySyncStatus(false)
            completer.set(Result.failure())
        }
        requestResult?.addOnCanceledListener {
            stepsRepository.notifySyncStatus(false)
            completer.set(Result.failure())
        }
        requestResult?.addOnSuccessListener { response ->
            if (response.buckets.size > 0) {
                // Keys are each data point's formatted start time. Two points with the same
                // instant would leave only the last count.
                val stepsMap = HashMap<String, String>()
                // Locale.US keeps the digits ASCII. The pattern's Z writes the default zone's
                // offset, for example +0530.
                val dateFormat = SimpleDateFormat(LONG_DATE_FORMAT, Locale.US)
                var maxDate: Long? = null
                for (bucket: Bucket in response.buckets) {
                    for (dataSet: DataSet in bucket.dataSets) {
                        for (dp: DataPoint in dataSet.dataPoints) {
                            // Every field is logged, but only the field named "steps" goes into
                            // the upload map.
                            for (field: Field in dp.dataType.fields) {
                                val dt = dp.getStartTime(TimeUnit.MILLISECONDS)
                                if (maxDate == null) {
                                    maxDate = dt
                                } else if (dt > maxDate) {
                                    maxDate = dt
                                }
                                val dpDate = dateFormat.format(dt)
                                val count = dp.getValue(field).asInt().toString()
                                googleFitConnectionLogger.log("Field (${field.name}) Key ($dpDate) Value($count)")
                                if (field.name == "steps") {
                                    stepsMap[dpDate] = count
                                }
                            }
                        }
                    }
                }

                if (stepsMap.isNotEmpty()) {
                    // The upload runs on the io scheduler and its result arrives on ui. The worker
                    // succeeds only if the post completes.
                    addToComposite(
                        stepsRepository.postStepsMultiple(stepsMap)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.ui())
                            .subscribe(
                                {
                                    stepsRepository.notifySyncStatus(true)
                                    completer.set(Result.success())
                                },
                                {
                                    stepsRepository.notifySyncStatus(false)
                                    completer.set(Result.failure())
                                }
                            )
                    )
                } else {
                    // Buckets with no step fields produce nothing to upload, and the run is
                    // reported as a success.
                    stepsRepository.notifySyncStatus(true)
                    completer.set(Result.success())
                }
            } else {
                stepsRepository.notifySyncStatus(true)
                completer.set(Result.success())
            }
        }
    }

    /**
     * Disposing cancels a pending upload, so its callbacks never set the completer after the stop.
     */
    override fun onStopped() {
        super.onStopped()
        disposeOnClear.dispose()
    }

    /**
     * Returns the same disposable so the call can wrap a subscribe expression inline.
     */
    private fun addToComposite(disposable: Disposable): Disposable {
        disposeOnClear.add(disposable)
        return disposable
    }

    companion object {
        private val TAG = "GoogleUploadWorker"
        /**
         * Produces timestamps with milliseconds and a numeric zone offset, and these are used as
         * the upload map keys.
         */
        private const val LONG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSZ"
    }

}
