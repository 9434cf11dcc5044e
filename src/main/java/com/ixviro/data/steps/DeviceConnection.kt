/*
 * Holds the Google Fit step-count connection for the whole process: permission checks, client
 * creation, recording subscription, hourly upload scheduling and disconnect.
 * checkGoogleFitPermissions is the entry point; when OAuth access is already granted it creates
 * history, config and recording clients and then subscribes the recording client. A missing grant
 * or activity-recognition permission triggers a system request whose result goes back to
 * MainActivity. A successful subscription or disconnect is reported through
 * deviceConnectionInterface, and isConnectionAllowed gates both the permission flow and worker
 * scheduling.
 */
package com.ixviro.data.steps

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.ConfigClient
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.RecordingClient
import com.google.android.gms.fitness.data.DataType
import com.ixviro.data.steps.workers.GoogleUploadWorker
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.utils.log.GoogleFitConnectionLogger

import java.util.concurrent.TimeUnit

import org.koin.java.KoinJavaComponent.inject

/**
 * Process-wide singleton. The Fit clients live here from OAuth grant onwards.
 */
object DeviceConnection {

    /**
     * Unique work name; reusing it means WorkManager keeps at most one periodic upload job for it.
     */
    private const val UNIQUE_SYNC_TAG = "DeviceConnectionSync"

    /**
     * Resolved lazily from Koin on first use, so the DI graph must be started before any method
     * here logs.
     */
    val googleFitConnectionLogger: GoogleFitConnectionLogger by inject(
        GoogleFitConnectionLogger::class.java
    )

    /**
     * Stays null until buildGoogleClientForPermissions finds the OAuth grant, where all three
     * clients are set together.
     */
    private var googleHistoryApi: HistoryClient? = null

    /**
     * subscribeGoogleFit does nothing while this is null.
     */
    private var googleRecordingClient: RecordingClient? = null

    /**
     * Both disconnect methods do nothing while this is null.
     */
    private var googleConfigApi: ConfigClient? = null

    /**
     * Receives subscription and disconnect events; while null those events are dropped.
     */
    var deviceConnectionInterface: DeviceConnectionInterface? = null

    /**
     * Must be set true before checkGoogleFitPermissions or startGoogleFitWorker do anything beyond
     * logging.
     */
    var isConnectionAllowed: Boolean = false

    /**
     * Only cleared here, when the recording subscription succeeds.
     */
    var isAuthenticating: Boolean = false


    /**
     * The OAuth check runs before the activity-recognition request, so on API 29+ without that
     * permission the subscription attempt made during client creation is skipped, and
     * subscribeGoogleFit must be invoked again once the permission is granted.
     */
    fun checkGoogleFitPermissions(activity: MainActivity) {
        if (isConnectionAllowed) {
            googleFitConnectionLogger.log(GoogleConnectionEvents.MOBILE_HEALTH_ALLOWED)
            buildGoogleClientForPermissions(activity)
            verifyActivityRecognition(activity)
        } else {
            googleFitConnectionLogger.log(GoogleConnectionEvents.MOBILE_HEALTH_NOT_ALLOWED)
        }
    }

    private fun verifyActivityRecognition(activity: Activity) {
        // ACTIVITY_RECOGNITION is a runtime permission only from API 29; below that nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= 29) {
            val hasActivityRecognitionPermission = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACTIVITY_RECOGNITION
            )
            if (hasActivityRecognitionPermission != PackageManager.PERMISSION_GRANTED) {
                googleFitConnectionLogger.log(GoogleConnectionEvents.NO_ACTIVITY_PERMISSIONS)
                // Request code 2 comes back in the activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                    2
                )
            }
        }
    }

    private fun buildGoogleClientForPermissions(activity: MainActivity) {
        // Only read access to step-count deltas is requested; the same options drive the account
        // lookup, the grant check and the request.
        val fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ).build()
        val googleSignInAccount =
            GoogleSignIn.getAccountForExtension(activity, fitnessOptions)
        if (!GoogleSignIn.hasPermissions(
                googleSignInAccount,
                fitnessOptions
            )
        ) {
            // Starts the OAuth consent flow, whose result reaches the activity with request code
            // 1; no clients are built on this path.
            GoogleSignIn.requestPermissions(
                activity,
                1,
                googleSignInAccount,
                fitnessOptions
            )
            googleFitConnectionLogger.log(GoogleConnectionEvents.OAUTH_PERMISSIONS_NOT_GRANTED)
        } else {
            googleFitConnectionLogger.log(GoogleConnectionEvents.OAUTH_PERMISSIONS_GRANTED)
            googleHistoryApi = Fitness.getHistoryClient(activity, googleSignInAccount)
            googleConfigApi = Fitness.getConfigClient(activity, googleSignInAccount)
            googleRecordingClient = Fitness.getRecordingClient(activity, googleSignInAccount)
            subscribeGoogleFit(activity)
        }
    }

    fun subscribeGoogleFit(activity: MainActivity) {
        val hasActivityRecognitionPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACTIVITY_RECOGNITION
        )
        // Below API 29 the permission check is bypassed because the permission does not exist
        // there; a null recording client means OAuth has not been granted yet, so nothing happens.
        if ((hasActivityRecognitionPermission == PackageManager.PERMISSION_GRANTED ||
                Build.VERSION.SDK_INT < 29) && googleRecordingClient != null
        ) {
            googleFitConnectionLogger.log(GoogleConnectionEvents.ACTIVITY_PERMISSIONS_GRANTED)
            // Subscribing to step deltas makes Fit record steps in the background; only its
            // success callback signals that syncing may start.
            googleRecordingClient?.subscribe(DataType.TYPE_STEP_COUNT_DELTA)
                ?.addOnSuccessListener {
                    isAuthenticating = false
                    googleFitConnectionLogger.log(GoogleConnectionEvents.GOOGLE_RECORDING_CLIENT_CONNECTED_TYPE_STEP_COUNT_DELTA)
                    deviceConnectionInterface?.onGoogleFitReadyToSync()
                }
                ?.addOnFailureListener { error ->
                    googleFitConnectionLogger.log(
                        GoogleConnectionEvents.GOOGLE_RECORDING_CLIENT_FAILED_TYPE_STEP_COUNT_DELTA,
                        error
                    )
                }
        }
    }

    /**
     * The scheduling event is logged even when the connection is not allowed, followed by the two
     * failure events.
     */
    fun startGoogleFitWorker(context: Context) {
        googleFitConnectionLogger.log(GoogleConnectionEvents.SHEDULING_GOOGLE_FIT_WORKER)
        if (isConnectionAllowed) {
            // Runs GoogleUploadWorker once per hour.
            val request =
                PeriodicWorkRequestBuilder<GoogleUploadWorker>(1, TimeUnit.HOURS)
                    .build()
            // REPLACE cancels any job already queued under the tag and enqueues this one, so each
            // call restarts the hourly period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                UNIQUE_SYNC_TAG,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        } else {
            googleFitConnectionLogger.log(GoogleConnectionEvents.MOBILE_HEALTH_NOT_ALLOWED)
            googleFitConnectionLogger.log(GoogleConnectionEvents.FAILED_GOOGLE_FIT_WORKER)
        }

    }

    /**
     * Without a config client, i.e. before the OAuth grant, this is a no-op; no failure listener
     * is attached, so nothing reports a failed disable.
     */
    fun disconnectFromGoogleFit() {
        googleFitConnectionLogger.log(GoogleConnectionEvents.GOOGLE_FIT_PLAIN_DISCONNECT_STARTING)
        googleConfigApi
            ?.disableFit()
            ?.addOnSuccessListener {
                googleFitConnectionLogger.log(GoogleConnectionEvents.GOOGLE_FIT_DISCONNECTED)
                deviceConnectionInterface?.onGoogleFitDisconnected()
            }
    }

    fun removeAndDisconnectGoogleFit(activity: MainActivity) {

        try {
            googleConfigApi?.let {
                // Skips disabling entirely when the config client's underlying GoogleApiClient is
                // not connected.
                if (it.asGoogleApiClient().isConnected) {
                    // The callback fires only once disableFit has succeeded.
                    activity.runOnUiThread {
                        // disableFit is issued from the UI thread; unlike disconnectFromGoogleFit,
                        // no disconnected event is logged on success.
                        googleFitConnectionLogger.log(GoogleConnectionEvents.GOOGLE_FIT_PLAIN_DISCONNECT_STARTING)
                        googleConfigApi?.disableFit()?.addOnSuccessListener {
                            deviceConnectionInterface?.onGoogleFitDisconnected()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception from the client checks is printed and swallowed, so the caller
            // receives no error.
            e.printStackTrace()
        }

    }

}
