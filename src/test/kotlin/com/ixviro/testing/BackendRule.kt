package com.ixviro.testing

import android.os.Looper
import com.ixviro.backend.BackendServer
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Does the host's part that Robolectric leaves out (startManifestProviders), then starts the
 * backend stand-in in-process on a free loopback port and points the app's API base URL setting
 * at it; after each test it stops the server, WorkManager and the Koin context that the test's App
 * started (Koin's global context outlives the Application), and forgets the Google account and Fit
 * data that the phone's static stores keep.
 */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        startManifestProviders()
        server = BackendServer()
        server.start(0)
        System.setProperty("ixviro.api.url", server.baseUrl())
        System.setProperty("ixviro.legacy.api.url", server.baseUrl())
    }

    override fun after() {
        // The screens' main-thread work still queued runs while their Koin context stands.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        stopWorkManager()
        forgetGoogleAccountAndFitData()
        server.stop()
    }
}
