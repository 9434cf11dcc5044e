package com.ixviro.testing

import com.google.firebase.provider.FirebaseInitProvider
import com.ixviro.backend.BackendServer
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

/**
 * Does the host's part that Robolectric leaves out (Android starts the manifest's content
 * providers, and so Firebase, with the app), then starts the backend stand-in in-process on a free
 * loopback port and points the app's API base URL setting at it; after each test it stops the
 * server and the Koin context that the test's App started (Koin's global context outlives the
 * Application).
 */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixviro.firebaseinitprovider")
        server = BackendServer()
        server.start(0)
        System.setProperty("ixviro.api.url", server.baseUrl())
    }

    override fun after() {
        stopKoin()
        server.stop()
    }
}
