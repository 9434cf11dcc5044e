package com.ixviro.testing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.gms.auth.api.signin.internal.zbn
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
 * Each test starts on a fresh phone, but play-services-auth keeps the signed-in Google account in a
 * static store that outlives the test's Application: sign out there (zbn is that store in 20.7.0).
 */
fun signOutOfGoogle() = zbn.zbc(ApplicationProvider.getApplicationContext()).zbd()
