package com.ixviro.testing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.FitnessStore
import com.google.android.gms.fitness.data.DataType
import com.google.firebase.provider.FirebaseInitProvider
import java.util.concurrent.Executor
import org.robolectric.Robolectric

/**
 * The host's part that Robolectric leaves out: Android starts the content providers of the
 * manifest, and so Firebase, with the app; and it has a default handler of uncaught exceptions.
 */
fun startManifestProviders() {
    // Android's runtime sets the default handler of uncaught exceptions before the app starts
    // (it logs them and ends the process); Crashlytics hands every crash on to it.
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in $thread: ${e.stackTraceToString()}") }
    }
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixviro.firebaseinitprovider")
}

/**
 * The manifest's androidx.startup provider starts WorkManager with the app. For the tests whose
 * member syncs a phone device, this starts it as work-testing does: its tasks run on the calling
 * thread, over a database in memory. BackendRule stops it after each test.
 */
fun startWorkManager() {
    val now = Executor { it.run() }
    // The test's process is the app's own, where WorkManager runs work as soon as it is due.
    val configuration = Configuration.Builder().setDefaultProcessName(Application.getProcessName())
        .setExecutor(now).setTaskExecutor(now).build()
    val app = ApplicationProvider.getApplicationContext<Application>()
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(now), true))
}

fun stopWorkManager() = WorkManagerImpl.setDelegate(null)

/**
 * What Google's sign-in screen leaves on the phone once the member grants the Fit scopes that the
 * sync reads, through play-services-auth 20.7.0's own names: zaa builds an account with granted
 * scopes, and zbn holds the signed-in account that GoogleSignIn.getLastSignedInAccount reads.
 */
fun signInToGoogleWithFitScopes() {
    val scopes = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
        .build().impliedScopes.toSet()
    val account = GoogleSignInAccount.zaa("g-1", null, "alice@example.com", "Alice Moreno", null, null, null,
        Long.MAX_VALUE / 2000, "g-1", scopes)
    zbn.zbc(ApplicationProvider.getApplicationContext()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
}

/**
 * Each test starts on a fresh phone, but play-services-auth keeps the signed-in Google account in a
 * static store that outlives the test's Application (zbn is that store in 20.7.0), and so does the
 * fitness stand-in's store of data points: sign out there and empty the store.
 */
fun forgetGoogleAccountAndFitData() {
    zbn.zbc(ApplicationProvider.getApplicationContext()).zbd()
    FitnessStore.clear()
}
