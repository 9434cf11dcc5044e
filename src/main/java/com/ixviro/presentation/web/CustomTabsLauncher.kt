/*
 * Opens a URL in a Custom Tabs browser, optionally adding the API token as a jwt query parameter,
 * and calls the fallback when no Custom Tabs provider is found. register must run before launch
 * because it sets the context that every support check uses. The lifecycle observer binds the
 * service on start and unbinds it on stop. While bound, the connection keeps a session that launch
 * passes to the intent builder.
 */
package com.ixviro.presentation.web

import android.content.ComponentName
import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.ixviro.domain.repository.SessionRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomTabsLauncher(
    private val url: Uri,
    private val addApiV3Token: Boolean,
    private val onFallbackToWebView: () -> Unit
) : KoinComponent {

    /**
     * Set only by register; launch or a lifecycle callback before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private var customTabsSession: CustomTabsSession? = null
    private val sessionRepository: SessionRepository by inject()

    private val customTabsServiceConnection: CustomTabsServiceConnection =
        object : CustomTabsServiceConnection() {
            override fun onServiceDisconnected(name: ComponentName?) {
                customTabsSession = null
            }

            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient
            ) {
                // The session is kept for launch; warmup asks the browser to prepare ahead of the
                // first launch.
                customTabsSession = client.newSession(null)
                client.warmup(0L)
            }
        }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (areCustomTabsSupported())
                CustomTabsClient.bindCustomTabsService(
                    context,
                    CustomTabsClient.getPackageName(context, null),
                    customTabsServiceConnection
                )
        }

        override fun onStop(owner: LifecycleOwner) {
            if (areCustomTabsSupported())
                context.unbindService(customTabsServiceConnection)
        }
    }

    fun register(context: Context, lifecycle: Lifecycle) {
        this.context = context
        lifecycle.addObserver(lifecycleObserver)
    }

    fun launch() {
        if (!areCustomTabsSupported()) {
            onFallbackToWebView()
            return
        }

        // customTabsSession is null while the service is not connected; the builder then creates
        // an intent without a session.
        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession).build()

        val customTabsUrl = if (addApiV3Token)
            url.buildUpon()
                .appendQueryParameter("jwt", sessionRepository.apiV3Token)
                .build() else url

        customTabsIntent.launchUrl(context, customTabsUrl)
    }

    private fun areCustomTabsSupported(): Boolean {
        // A null package name is treated as no Custom Tabs support, which sends launch to the
        // fallback.
        return CustomTabsClient.getPackageName(context, ArrayList()) != null
    }
}
