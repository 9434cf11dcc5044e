package com.ixviro.testing

import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * The host's part that Robolectric leaves out: Android starts the content providers of the
 * manifest, and so Firebase, with the app.
 */
fun startManifestProviders() {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixviro.firebaseinitprovider")
}
