/*
 * Runs the Google Fit connection flow from an Activity. start first checks that the user allows
 * mobile health and is signed in, then asks for the activity recognition runtime permission, then
 * for the Fit OAuth scopes. Each request ends the launch, and the flow resumes when
 * onRequestPermissionsResult or onActivityResult calls start again. Once both are held, the
 * recording client subscribes to step count deltas, and on success an hourly unique upload worker
 * is enqueued. The two flags, shared by the coroutine, the callbacks and the dialog, stop start
 * from stacking requests or dialogs.
 */
package com.ixviro.data.google_fit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.model.response.User
import com.ixviro.presentation.utils.extensions.showAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * isEnabledFlow is built at construction and collected eagerly in coroutineScope, so the user is
 * observed as soon as an instance exists.
 */
class DeviceConnection(
    private val googleFitConnectionLogger: GoogleFitConnectionLogger,
    private val coroutineScope: CoroutineScope,
    private val userInteractor: UserInteractor,
    private val authInteractor: AuthInteractor,
) {

    companion object {
        private const val UNIQUE_SYNC_TAG = "DeviceConnectionSync"
        /**
         * The two request codes let the result handlers recognise their own results; for any other
         * code those handlers return false so the host can route the result elsewhere.
         */
        private const val REQUEST_OAUTH = 138
        private const val REQUEST_PERMISSION = 139
        /**
         * The same options are used to build the account, check scopes and request scopes, so the
         * scopes checked are exactly those requested: read access to steps, sleep segments and
         * heart rate.
         */
        private val fitnessOptions: GoogleSignInOptionsExtension = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .build()
    }

    /**
     * True while a permission or OAuth request may be in flight; while it is set, any further
     * start call is logged and dropped.
     */
    private var requestingPermissions = false
    /**
     * True while the ultimatum dialog is up; start refuses to run and showUltimatumDialog refuses
     * to open a second one.
     */
    private var ultimatumDialogShowing = false

    fun start(activity: Activity) {
        coroutineScope.launch(Dispatchers.Main) {
            if (ultimatumDialogShowing || requestingPermissions) {
                if (ultimatumDialogShowing)
                    googleFitConnectionLogger.log("Cancelled device connection: ultimatum dialog is showed.")
                if (requestingPermissions)
                    googleFitConnectionLogger.log("Cancelled device connection: requesting permissions.")
                return@launch
            }
            // Set before the suspending check and any request, and cleared when mobile health is
            // not allowed, by a result callback, or at the end of this block once both
            // permissions are already held.
            requestingPermissions = true
            // isEnabled suspends until the first non-null user arrives, so this launch can wait
            // here on the main dispatcher.
            if (!isEnabled()) {
                requestingPermissions = false
                googleFitConnectionLogger.log("Mobile health not allowed")
                return@launch
            }
            googleFitConnectionLogger.log("Mobile health allowed")
            // The runtime permission is checked before the OAuth scopes; each missing one triggers
            // a request, and its result handler calls start to reach the next step.
            if (!haveActivityRecognitionPermission(activity)) {
                googleFitConnectionLogger.log("Android activity permissions not granted")
                requestActivityRecognitionPermission(activity)
                return@launch
            }
            val account = buildGoogleSignInAccount(activity)
            if (!haveGoogleFitPermissions(account)) {
                googleFitConnectionLogger.log("OAuth permissions not granted")
                requestGoogleFitPermissions(activity, account)
                return@launch
            }
            requestingPermissions = false
            subscribeGoogleFit(activity, account)
        }
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int): Boolean {
        return when (requestCode) {
            REQUEST_OAUTH -> {
                requestingPermissions = false
                // The scopes are checked again when the result code is not OK, so an account that
                // already holds them still counts as granted.
                if (resultCode == Activity.RESULT_OK
                    || haveGoogleFitPermissions(buildGoogleSignInAccount(activity))
                ) {
                    googleFitConnectionLogger.log("OAuth permissions granted")
                    // The flag was cleared above, so this fresh start passes the guard and repeats
                    // every check from the top.
                    start(activity)
                } else {
                    showUltimatumDialog(activity)
                }
                true
            }
            else -> false
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        return when (requestCode) {
            REQUEST_PERMISSION -> {
                requestingPermissions = false

                // If the permission is missing from the array, indexOf gives -1 and getOrNull
                // gives null. For example, an empty permissions array from a cancelled request
                // falls through to the ultimatum dialog.
                when (grantResults.getOrNull(permissions.indexOf(Manifest.permission.ACTIVITY_RECOGNITION))) {
                    PackageManager.PERMISSION_GRANTED -> {
                        googleFitConnectionLogger.log("Android activity permissions granted")
                        start(activity)
                    }
                    else -> showUltimatumDialog(activity)
                }
                true
            }
            else -> false
        }
    }

    private fun showUltimatumDialog(activity: Activity) {
        if (ultimatumDialogShowing) return
        ultimatumDialogShowing = true

        val message = activity.getString(R.string.device_connection_ultimatum_message)
        val accept = activity.getString(R.string.device_connection_ultimatum_grant)
        val cancel = activity.getString(R.string.device_connection_ultimatum_turn_off)

        // The dialog is not cancellable, so it closes only through its buttons. The positive
        // handler clears the flag itself before calling start, because start is dropped while the
        // flag is set.
        activity.showAlert(
            message,
            positiveButton = accept,
            negativeButton = cancel,
            onPositiveButton = {
                ultimatumDialogShowing = false
                start(activity)
            },
            onNegativeButton = {
                turnOffGoogleFit()
            },
            onDismiss = {
                ultimatumDialogShowing = false
            },
            cancellable = false,
        )
    }

    /**
     * Starts with null and is shared eagerly. catch logs an upstream error and completes that
     * collection instead of letting the error propagate.
     */
    private val isEnabledFlow: StateFlow<User?> =
        userInteractor.observeUser()
            .catch { Timber.e(it) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    private suspend fun isEnabled(): Boolean {
        val user = isEnabledFlow.filterNotNull().first()
        // Both the user's mobile health setting and a signed-in session are required.
        if (!user.mobileHealthAllowed) return false
        return authInteractor.isSignedIn()
    }

    /**
     * Launched in the shared scope, so the dialog callback returns at once while the user is
     * turned off and then fetched again.
     */
    private fun turnOffGoogleFit() = coroutineScope.launch {
        userInteractor.turnGoogleFitOff()
        userInteractor.getUser()
    }

    /**
     * Below Android 10 there is no runtime activity recognition permission, so it counts as
     * granted.
     */
    private fun haveActivityRecognitionPermission(activity: Activity) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            activity, Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED

    private fun haveGoogleFitPermissions(account: GoogleSignInAccount) =
        GoogleSignIn.hasPermissions(account, fitnessOptions)

    private fun requestActivityRecognitionPermission(activity: Activity) =
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
            REQUEST_PERMISSION
        )

    private fun requestGoogleFitPermissions(
        activity: Activity,
        account: GoogleSignInAccount,
    ) = GoogleSignIn.requestPermissions(activity, REQUEST_OAUTH, account, fitnessOptions)

    private fun buildGoogleSignInAccount(activity: Activity) =
        GoogleSignIn.getAccountForExtension(activity, fitnessOptions)

    private fun subscribeGoogleFit(
        activity: Activity,
        account: GoogleSignInAccount
    ) {
        val recordingClient = Fitness.getRecordingClient(
            activity, account
        )
        // The listener keeps only the application context for WorkManager, not the Activity.
        val applicationContext = activity.applicationContext
        // Only step count deltas are subscribed here, even though the options also request sleep
        // and heart rate access.
        recordingClient.subscribe(DataType.TYPE_STEP_COUNT_DELTA)
            .addOnSuccessListener {
                googleFitConnectionLogger.log("GOOGLE_RECORDING_CLIENT_CONNECTED_TYPE_STEP_COUNT_DELTA")
                startGoogleFitWorker(applicationContext)
            }
            .addOnFailureListener { exception: Exception ->
                googleFitConnectionLogger.log(
                    "GOOGLE_RECORDING_CLIENT_FAILED_TYPE_STEP_COUNT_DELTA",
                    exception
                )
            }
    }

    private fun startGoogleFitWorker(context: Context) =
        coroutineScope.launch(Dispatchers.Main) {
            googleFitConnectionLogger.log("Scheduling google fit worker")
            // Settings are checked again because the subscription success can arrive after the
            // user has changed them.
            if (!isEnabled()) {
                googleFitConnectionLogger.log("Mobile health not allowed")
                googleFitConnectionLogger.log("Google fit worker can not be started")
                return@launch
            }

            // The worker repeats with a one-hour interval.
            val work = PeriodicWorkRequest.Builder(
                GoogleUploadWorker::class.java, 1, TimeUnit.HOURS
            ).build()

            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    UNIQUE_SYNC_TAG,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    work
                )
        }
}
