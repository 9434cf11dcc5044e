/*
 * Connects the app to Google Fit for reading step, sleep and heart-rate data. It checks that the
 * user is signed in and allows mobile health, gets the activity-recognition runtime permission and
 * the Fit OAuth scopes, turns Fit on for the user, subscribes the recording client to step deltas
 * and then schedules the sync worker. start holds a mutex and suspends on a shared event flow
 * while system screens are open. The host Activity must pass its permission and activity results
 * to onRequestPermissionsResult and onActivityResult, which emit events that resume or end the
 * waiting start. Separately, every time the pedometer repository reports the device disconnected,
 * the Google account is signed out.
 */
package com.ixviro.data.sync.googleFit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.ixviro.R
import com.ixviro.data.sync.SynchronizationWorker
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.presentation.utils.extensions.showAlert
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * pedometerRepository is only read in init, so it is not stored as a field.
 */
class DeviceConnection(
    pedometerRepository: PedometerRepository,
    private val googleFitConnectionLogger: GoogleFitConnectionLogger,
    private val coroutineScope: CoroutineScope,
    private val userInteractor: UserInteractor,
    private val authInteractor: AuthInteractor,
    private val context: Context,
) {
    /**
     * Stays locked for a whole start run, including the time spent waiting on permission screens
     * and dialogs, so any start call made meanwhile is dropped rather than queued.
     */
    private val mutex = Mutex()
    /**
     * With no replay, an event emitted while nothing is collecting is lost, so events only reach a
     * start that is already inside awaitEvent. The single extra slot with DROP_OLDEST means
     * tryEmit never suspends or fails, and a slow collector keeps only the newest event.
     */
    private val events = MutableSharedFlow<Event>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Each false value signs out of Google, and this collector runs for as long as
        // coroutineScope does.
        pedometerRepository.observeIsDeviceConnected()
            .onEach { isConnected -> if (!isConnected) signOutFromGoogle() }
            .launchIn(coroutineScope)
    }

    private suspend fun isEnabled(): Boolean {
        // Returns false without loading the user when nobody is signed in.
        return if (authInteractor.isSignedIn().not()) {
            false
        } else {
            userInteractor.getUser().mobileHealthAllowed
        }
    }


    /**
     * Collection starts only when this is called, so events emitted earlier do not count. Events
     * that do not match are ignored, except CANCELLED: it disconnects the device and cancels the
     * calling job, which is the start coroutine. withLock then releases the mutex and the
     * remaining steps of start do not run.
     */
    private suspend fun awaitEvent(desiredEvent: Event) {
        events.onEach {
            if (it == Event.CANCELLED) {
                userInteractor.disconnectDevice()
                currentCoroutineContext().job.cancel()
            }
        }.first { it == desiredEvent }
    }

    internal fun sendEvent(event: Event) {
        events.tryEmit(event)
    }

    /**
     * Returns the launched Job. The quick isLocked check makes a second call return at once
     * instead of waiting for the lock.
     */
    fun start(activity: Activity) = coroutineScope.launch(Dispatchers.Main) {
        if (mutex.isLocked) return@launch
        mutex.withLock {
            if (isEnabled().not()) {
                googleFitConnectionLogger.log("Mobile health not allowed")
                return@launch
            }

            googleFitConnectionLogger.log("Mobile health allowed")


            // Below Android Q the check always passes, so the request and the wait are skipped.
            if (haveActivityRecognitionPermission(activity).not()) {
                googleFitConnectionLogger.log("Android activity permissions not granted")
                requestActivityRecognitionPermission(activity)
                awaitEvent(Event.ACTIVITY_RECOGNITION_GRANTED)
            }

            // The account is built with fitnessOptions and reused for both the scope check and the
            // subscription.
            val googleAccount = buildGoogleSignInAccount(activity)

            if (haveGoogleFitPermissions(googleAccount).not()) {
                googleFitConnectionLogger.log("OAuth permissions not granted")
                requestGoogleFitPermissions(activity, googleAccount)
                awaitEvent(Event.OAUTH_GRANTED)
            }

            // Only reached after both grants, because a CANCELLED event ends the job before this
            // point.
            userInteractor.turnGoogleFitOn()
            subscribeGoogleFit(activity, googleAccount)
        }
    }

    internal fun requestGoogleFitPermissions(activity: Activity, account: GoogleSignInAccount) {
        GoogleSignIn.requestPermissions(
            activity,
            REQUEST_OAUTH,
            account,
            fitnessOptions
        )
    }

    /**
     * Returns false for other request codes so the caller can handle them. For REQUEST_OAUTH it
     * returns true right away, before the sign-in task finishes, and the outcome reaches start
     * only through events.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_OAUTH) {
            return false
        }

        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val account = task.result
                    // Sign-in can succeed while some scopes are still missing. That case is
                    // treated like a decline and leads to the ultimatum dialog.
                    if (haveGoogleFitPermissions(account)) {
                        googleFitConnectionLogger.log("OAuth permissions granted")
                        sendEvent(Event.OAUTH_GRANTED)
                    } else {
                        showUltimatumDialog(activity) {
                            // A new account is built for the retry. The waiting start keeps
                            // expecting OAUTH_GRANTED.
                            requestGoogleFitPermissions(activity, buildGoogleSignInAccount(activity))
                        }
                    }
                } else {
                    val exception = task.exception
                    // Status 12501 is handled as the user declining, so it gets another chance.
                    // Any other failure cancels the flow and shows the status code.
                    if (exception is ApiException && exception.statusCode == STATUS_OAUTH_USER_DECLINED) {
                        showUltimatumDialog(activity) {
                            requestGoogleFitPermissions(activity, buildGoogleSignInAccount(activity))
                        }
                    } else {
                        sendEvent(Event.CANCELLED)
                        showUnknownErrorDialog(activity, (exception as? ApiException)?.statusCode)
                    }
                }
            }

        return true
    }

    private fun requestActivityRecognitionPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
            REQUEST_PERMISSION
        )
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        if (requestCode != REQUEST_PERMISSION) {
            return false
        }

        // permissionExist is true when the permission is denied. For example, if permissions is
        // empty, indexOf gives -1, getOrNull gives null, and the fallback true treats this as
        // denied.
        val permissionExist = grantResults
            .getOrNull(permissions.indexOf(Manifest.permission.ACTIVITY_RECOGNITION))
            ?.let { it != PackageManager.PERMISSION_GRANTED }
            ?: true

        if (permissionExist) {
            // When a rationale may be shown, the user can still be asked again. Otherwise the app
            // can no longer ask, so the only way forward is the settings screen, and start is
            // cancelled.
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
                showUltimatumDialog(activity) {
                    requestActivityRecognitionPermission(activity)
                }
            } else {
                showGoToSettingsDialog(activity)
                sendEvent(Event.CANCELLED)
            }
        } else {
            googleFitConnectionLogger.log("Android activity permissions granted")
            sendEvent(Event.ACTIVITY_RECOGNITION_GRANTED)
        }

        return true
    }

    /**
     * Runs in coroutineScope, not in the start job, and suspends until a button of the
     * non-cancellable alert is pressed. Yes retries the request while start goes on waiting for
     * the same event. No emits CANCELLED. The isActive checks make sure the continuation is
     * resumed at most once.
     */
    private fun showUltimatumDialog(activity: Activity, retry: () -> Unit) = coroutineScope.launch(Dispatchers.Main) {
        val allow = suspendCancellableCoroutine<Boolean> { continuation ->
            val message = activity.getString(R.string.device_connection_ultimatum_message)
            val positive = activity.getString(R.string.device_connection_ultimatum_grant)
            val negative = activity.getString(R.string.cancel)

            activity.showAlert(
                message = message,
                positive = positive,
                negative = negative,
                positiveCallback = {
                    if (continuation.isActive) continuation.resume(true)
                },
                negativeCallback = {
                    if (continuation.isActive) continuation.resume(false)
                },
                isCancellable = false
            )

            continuation.invokeOnCancellation { }
        }

        if (allow) retry() else sendEvent(Event.CANCELLED)
    }

    private fun showUnknownErrorDialog(activity: Activity, statusCode: Int?) {
        val title = activity.getString(R.string.unknown_error)
        // The status code is passed to the string as text, and it may be null.
        val message = activity.getString(R.string.device_connection_try_restart, statusCode.toString())
        activity.showAlert(message, title)
    }

    private fun showGoToSettingsDialog(activity: Activity) {
        val message = activity.getString(R.string.device_connection_go_to_settings_message)
        val positive = activity.getString(R.string.device_connection_go_to_settings_positive)
        val negative = activity.getString(R.string.cancel)

        activity.showAlert(
            message = message,
            positive = positive,
            negative = negative,
            positiveCallback = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package URI opens this app's own details page in system settings.
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)
            }
        )
    }

    private fun haveActivityRecognitionPermission(activity: Activity): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
    }

    private fun haveGoogleFitPermissions(account: GoogleSignInAccount): Boolean =
        GoogleSignIn.hasPermissions(account, fitnessOptions)

    internal fun buildGoogleSignInAccount(activity: Activity): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(activity, fitnessOptions)

    /**
     * Only step deltas are subscribed, although fitnessOptions also asks for sleep and heart rate.
     * A failure is only logged, and Fit stays turned on for the user.
     */
    private fun subscribeGoogleFit(activity: Activity, account: GoogleSignInAccount) {
        val client = Fitness.getRecordingClient(activity, account)
        // The application context is taken now so that the worker, which is scheduled later in the
        // listener, does not depend on the activity.
        val applicationContext = activity.applicationContext

        client.subscribe(DataType.TYPE_STEP_COUNT_DELTA)
            .addOnSuccessListener {
                googleFitConnectionLogger.log("GOOGLE_RECORDING_CLIENT_CONNECTED_TYPE_STEP_COUNT_DELTA")
                startGoogleFitWorker(applicationContext)
            }
            .addOnFailureListener { googleFitConnectionLogger.log("GOOGLE_RECORDING_CLIENT_FAILED_TYPE_STEP_COUNT_DELTA", it) }
    }

    private fun startGoogleFitWorker(context: Context) = coroutineScope.launch(Dispatchers.Main) {
        googleFitConnectionLogger.log("Scheduling google fit worker")

        // Checked again because the subscription finishes asynchronously, and sign-in or the
        // mobile-health flag may have changed since start.
        if (isEnabled().not()) {
            googleFitConnectionLogger.log("Mobile health not allowed")
            googleFitConnectionLogger.log("Google fit worker can not be started")
            return@launch
        }

        SynchronizationWorker.start(context)
    }

    private suspend fun signOutFromGoogle() {
        // Uses the context from the constructor because this runs from the repository observer,
        // where no activity is available.
        val googleSignInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN)

        try {
            googleSignInClient.signOut().await()
        } catch (e: Exception) {
            // CancellationException is rethrown so that cancelling the scope still stops the
            // coroutine. Every other sign-out error is only logged.
            if (e is CancellationException) throw e
            Timber.e(e)
        }
    }

    companion object {
        /**
         * onActivityResult and onRequestPermissionsResult identify their own results by these
         * codes, so other requests in the host Activity must use different ones.
         */
        private const val REQUEST_OAUTH = 138
        private const val REQUEST_PERMISSION = 139
        private const val STATUS_OAUTH_USER_DECLINED = 12501
        /**
         * Read access to three data types. The same options object is used to build the account,
         * check the scopes and request them.
         */
        private val fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .build()
    }

    /**
     * OAUTH_GRANTED and ACTIVITY_RECOGNITION_GRANTED each resume the matching wait in start.
     * CANCELLED ends whichever wait is in progress.
     */
    internal enum class Event {
        OAUTH_GRANTED,
        ACTIVITY_RECOGNITION_GRANTED,
        CANCELLED
    }
}
