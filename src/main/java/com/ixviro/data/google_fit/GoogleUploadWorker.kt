/*
 * Uploads the last two weeks of Google Fit steps, heart rate and sleep to the app's repositories
 * as a background WorkManager job. doWork first checks the user's stored connection flag and the
 * Google OAuth read permissions, then shows an ongoing progress notification, runs
 * sendHistoryRequest and removes the notification in a finally block. sendHistoryRequest builds
 * the time window, and processData fetches all entries once and hands them to postSteps and
 * postMetrics, which run as two concurrent child coroutines. The outcome is reported through
 * stepsRepository.notifySyncStatus and returned as success or failure, never as retry.
 */
package com.ixviro.data.google_fit

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.ixviro.R
import com.ixviro.data.google_fit.helper.GoogleFitEntry
import com.ixviro.data.google_fit.helper.GoogleFitHelper
import com.ixviro.data.google_fit.helper.GoogleFitMetricType
import com.ixviro.domain.interactor.ActivityInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricPost
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.MetricValue
import com.ixviro.domain.repository.MetricRangeRepository
import com.ixviro.domain.repository.StepsRepository
import com.ixviro.domain.utils.Schedulers
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class GoogleUploadWorker(appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(appContext, workerParams), KoinComponent {
    /**
     * All dependencies are resolved lazily through Koin on first access, so doWork is the first
     * place they are created.
     */
    private val googleFitConnectionLogger: GoogleFitConnectionLogger by KoinJavaComponent.inject(GoogleFitConnectionLogger::class.java)
    private val schedulers: Schedulers by inject()
    private val stepsRepository: StepsRepository by inject()
    private val activityInteractor: ActivityInteractor by inject()
    private val metricRangeRepository: MetricRangeRepository by inject()
    private val googleFitHelper: GoogleFitHelper by inject()
    private val userInteractor: UserInteractor by inject()

    /**
     * Each access builds a manager from applicationContext, so showNotification and
     * hideNotification need no stored instance.
     */
    private val notificationManager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(applicationContext)

    override suspend fun doWork(): Result {
        googleFitConnectionLogger.log("Starting google fit worker")
        // When the check fails, the sync status is reported as false and no notification is ever
        // shown.
        if (!checkGoogleApiAvailable()) {
            stepsRepository.notifySyncStatus(false)
            return Result.failure()
        }
        showNotification()
        // The finally cancels the notification even when sendHistoryRequest throws, including when
        // the worker is cancelled.
        return try {
            sendHistoryRequest()
        } finally {
            hideNotification()
        }
    }

    private fun hideNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private fun showNotification() {
        // The channel is built on every run; registering an existing channel ID again does not
        // duplicate it.
        createNotificationChannel()
        val notification =
            NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(applicationContext.getString(R.string.google_upload_worker_notification_title))
                .setProgress(0, 0, true)
                .setLargeIcon(null)
                .setOngoing(true)
                .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannelCompat
            .Builder(NOTIFICATION_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
            .setName(applicationContext.getString(R.string.google_upload_worker_notification_channel_name))
            .setDescription(applicationContext.getString(R.string.google_upload_worker_notification_channel_description))
            .build()
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private suspend fun checkGoogleApiAvailable(): Boolean {
        if (!isGoogleFitConnected()) {
            googleFitConnectionLogger.log("Not connected to Google Fit")
            return false
        }
        // These read scopes must all be granted, or hasPermissions below returns false and the
        // upload is skipped.
        val fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .build()
        val account = GoogleSignIn.getAccountForExtension(applicationContext, fitnessOptions)
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            googleFitConnectionLogger.log("OAuth permissions not granted")
            return false
        }
        googleFitConnectionLogger.log("Google fit started")
        return true
    }

    /**
     * Reads the connection flag stored on the user, not the live state of the Google account.
     */
    private suspend fun isGoogleFitConnected(): Boolean {
        val user = userInteractor.getUser()
        googleFitConnectionLogger.log("Connected device type=${user.pedometerType}")
        return user.isGoogleFitConnected
    }

    private suspend fun sendHistoryRequest(): Result {
        // The window runs from midnight fourteen days back to midnight two days ahead; at 15:30
        // UTC on day D it spans 00:00 of D−14 to 00:00 of D+2.
        val currentDate = LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC)
        val startDate = currentDate.minusWeeks(2).withHour(0).withMinute(0).withSecond(0).withNano(0)
        val endDate = currentDate.plusDays(2).withHour(0).withMinute(0).withSecond(0).withNano(0)

        val cal = Calendar.getInstance()
        val tz = cal.timeZone
        val newEndDate = endDate.toInstant(ZoneOffset.UTC)
        // Only the start is shifted by the device's raw offset in whole hours, ignoring daylight
        // saving and truncating fractions; at +5:30 the offset becomes +5, so the start instant is
        // 19:00 UTC on D−15, while the end stays at UTC midnight.
        val newStartDate = startDate.toInstant(
            ZoneOffset.ofHours(
                TimeUnit.HOURS.convert(
                    tz.rawOffset.toLong(),
                    TimeUnit.MILLISECONDS
                ).toInt()
            )
        )
        return coroutineScope {
            val isOk = processData(newStartDate, newEndDate)
            // The status is reported for both outcomes, so observers learn of failed syncs too.
            stepsRepository.notifySyncStatus(isOk)

            if (isOk) Result.success() else Result.failure()
        }
    }

    private suspend fun processData(startDate: Instant, endDate: Instant): Boolean {
        return try {
            coroutineScope {
                // Entries are fetched once and shared by both posting coroutines; an exception
                // here skips both uploads.
                val entries = googleFitHelper.getEntries(startDate, endDate, GoogleFitMetricType.VALUES)

                // Both children run concurrently inside coroutineScope; if one throws, the other
                // is cancelled and the exception surfaces to the catch below, so one upload may
                // finish while the result is still false.
                launch {
                    postSteps(entries)
                }

                launch {
                    postMetrics(entries)
                }
            }
            true
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the worker propagates instead of being
            // reported as a failed sync.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            false
        }
    }

    private suspend fun postMetrics(entries: List<GoogleFitEntry>): Unit = coroutineScope {
        // Ranges are loaded once and attached to every metric posted in this run.
        val metricRanges = metricRangeRepository.getMetricRanges().await()

        // Steps are left out here because postSteps uploads them separately.
        val metricItems = entries.asSequence()
            .filterNot { it.metricType == GoogleFitMetricType.DataPoint.STEPS }
            .map { item ->
                when (item) {
                    is GoogleFitEntry.DataPoint -> {
                        val localDate = item.dateTime.toLocalDate()
                        val value = MetricValue().apply {
                            value = item.value
                        }
                        when (item.metricType) {
                            GoogleFitMetricType.DataPoint.HEART_RATE -> {
                                Metric(
                                    value = value,
                                    range = metricRanges.heart,
                                    metricType = MetricType.Heart
                                ) to localDate
                            }
                            GoogleFitMetricType.DataPoint.STEPS -> throw IllegalArgumentException() // cannot be in this place
                        }
                    }
                    is GoogleFitEntry.Session -> {
                        // A sleep session is dated by its end, so a night from 23:10 to 06:55
                        // counts for the morning's day with a value of 465 minutes; toMinutes
                        // drops any leftover seconds.
                        val localDate = item.endDateTime.toLocalDate()
                        val value = MetricValue().apply {
                            value = Duration
                                .between(item.startDateTime, item.endDateTime)
                                .toMinutes()
                                .toInt()
                        }
                        when (item.metricType) {
                            GoogleFitMetricType.Session.SLEEP -> {
                                Metric(
                                    value = value,
                                    range = metricRanges.sleep,
                                    metricType = MetricType.Sleep
                                ) to localDate
                            }
                        }
                    }
                }
            }
            .map { MetricPost(it.first, it.second) }
            .filterNot { it.isEmpty() }
            .toList()

        // The network call is skipped when every entry was filtered out or reported empty by
        // MetricPost.
        if (metricItems.isEmpty()) {
            return@coroutineScope
        }
        activityInteractor.postMetricMultiple(metricItems)
    }

    private suspend fun postSteps(entries: List<GoogleFitEntry>) {
        val inputPattern = DateTimeFormatter.ofPattern(LONG_DATE_FORMAT, Locale.US)
        // Each step point becomes a formatted timestamp key with its value as a string;
        // associateBy keeps only the last value when two points format to the same key.
        val stepsItems = entries
            .filterIsInstance<GoogleFitEntry.DataPoint>()
            .filter { it.metricType == GoogleFitMetricType.DataPoint.STEPS }
            .associateBy({ inputPattern.format(it.dateTime) }, { it.value.toString() })
        // An empty map means no step points in the window, so no request is sent.
        if (stepsItems.isNotEmpty()) {
            // The request runs on the io scheduler, and await suspends until it completes,
            // rethrowing its error into processData.
            stepsRepository.postStepsMultiple(stepsItems)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .await()
        }
    }

    companion object {
        /**
         * This pattern includes milliseconds and a numeric zone offset, and it formats the keys
         * sent with step uploads.
         */
        private const val LONG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSZ"
        private const val NOTIFICATION_CHANNEL_ID = "channel_google_upload_worker"
        /**
         * The same fixed ID is used by notify and cancel, so hideNotification removes exactly the
         * notification showNotification posted.
         */
        private const val NOTIFICATION_ID = 558
    }
}
