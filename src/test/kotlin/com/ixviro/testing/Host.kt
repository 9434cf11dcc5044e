package com.ixviro.testing

import com.google.firebase.provider.FirebaseInitProvider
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
