/*
 * Runs a periodic background sync that fetches metric posts from whichever health source the user
 * connected and uploads them through the activity interactor. doWork shows an ongoing progress
 * notification if notification permission is granted, then asks the provider for a fetcher and
 * uploads any non-empty result. It reports the outcome to the steps repository and clears the
 * notification in a finally block. start schedules this work hourly under one unique name.
 */
package com.ixviro.data.sync

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.ixviro.R
import com.ixviro.domain.interactor.ActivityInteractor
import com.ixviro.domain.repository.StepsRepository

import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SynchronizationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * by inject() resolves each dependency lazily from Koin on first use, since the constructor
     * only receives the context and worker parameters.
     */
    private val stepsRepository: StepsRepository by inject()
    private val activityInteractor: ActivityInteractor by inject()
    private val syncDataFetcherProvider: SyncDataFetcherProvider by inject()

    override suspend fun doWork(): Result {
        showNotification()
        return try {
            val fetcher = syncDataFetcherProvider.getFetcher()
            val result = fetcher?.getData()
            // Starts as true, so an empty Success counts as a successful sync even though nothing
            // is posted; only Failure or a null result sets it to false.
            var isSuccess = true
            when (result) {
                is SyncDataFetcher.Result.Success -> {
                    if (result.data.isNotEmpty()) {
                        activityInteractor.postMetricMultiple(result.data)
                    }
                }
                is SyncDataFetcher.Result.Failure,
                null -> isSuccess = false
            }
            // Reached for every outcome that does not throw; if fetching or posting throws, no
            // status is reported and the exception propagates after the notification is cleared.
            stepsRepository.notifySyncStatus(isSuccess)
            if (isSuccess) {
                Result.success()
            } else {
                Result.failure()
            }
        } finally {
            hideNotification()
        }
    }

    private fun hideNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private fun showNotification() {
        val isPostNotificationGranted = ActivityCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.POST_NOTIFICATIONS
        )
        // Without POST_NOTIFICATIONS the sync still runs, just with no visible notification.
        if (isPostNotificationGranted != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // Called on every run; re-creating a channel with an existing id does not change the
        // importance it already has.
        createNotificationChannel()

        val applicationContext = applicationContext
        val notification = NotificationCompat.Builder(
            applicationContext,
            NOTIFICATION_CHANNEL_ID
        ).setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(applicationContext.getString(R.string.synchronization_worker_notification_title))
            .setProgress(0, 0, true)
            .setLargeIcon(null as Bitmap?)
            .setOngoing(true)
            .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun createNotificationChannel() {
        val applicationContext = applicationContext
        val channel = NotificationChannelCompat.Builder(
            NOTIFICATION_CHANNEL_ID,
            NotificationManagerCompat.IMPORTANCE_LOW
        )
            .setName(applicationContext.getString(R.string.synchronization_worker_notification_channel_name))
            .setDescription(applicationContext.getString(R.string.synchronization_worker_notification_channel_description))
            .build()
        notificationManager.createNotificationChannel(channel)
    }

    private val notificationManager: NotificationManagerCompat
        get() {
            return NotificationManagerCompat.from(applicationContext)
        }

    companion object {

        private const val UNIQUE_SYNC_TAG = "DeviceConnectionSync"
        private const val NOTIFICATION_ID = 558
        private const val NOTIFICATION_CHANNEL_ID = "channel_google_upload_worker"

        /**
         * CANCEL_AND_REENQUEUE makes each call cancel any existing work under this name and
         * enqueue a fresh one-hour periodic request, so repeated calls restart the schedule.
         */
        fun start(context: Context): Operation = WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                UNIQUE_SYNC_TAG,
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                PeriodicWorkRequest.Builder(
                    SynchronizationWorker::class.java,
                    1,
                    TimeUnit.HOURS
                ).build()
            )
    }
}
