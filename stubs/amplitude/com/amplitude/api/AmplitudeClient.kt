// Stand-in for com.amplitude.api.AmplitudeClient (Amplitude Android SDK, not served by the registry):
// sends nothing; keeps in memory the settings, the logged events and the user properties set through
// identify, for tests to read.
package com.amplitude.api

import android.app.Application
import android.content.Context
import org.json.JSONObject

class AmplitudeClient internal constructor() {

    /** One logged event: its type and the properties it was logged with (null if none). */
    data class Event(val eventType: String, val eventProperties: JSONObject?)

    @Volatile
    var apiKey: String? = null
        private set

    @Volatile
    var isLoggingEnabled: Boolean = false
        private set

    @Volatile
    var isForegroundTrackingEnabled: Boolean = false
        private set

    private val loggedEvents = mutableListOf<Event>()
    private val properties = linkedMapOf<String, Any?>()

    /** The events logged so far, oldest first. */
    val events: List<Event>
        get() = synchronized(loggedEvents) { loggedEvents.toList() }

    /** The user properties set so far through [identify]. */
    val userProperties: Map<String, Any?>
        get() = synchronized(properties) { properties.toMap() }

    fun initialize(context: Context, apiKey: String): AmplitudeClient {
        this.apiKey = apiKey
        return this
    }

    fun enableLogging(enable: Boolean): AmplitudeClient {
        isLoggingEnabled = enable
        return this
    }

    fun enableForegroundTracking(app: Application): AmplitudeClient {
        isForegroundTrackingEnabled = true
        return this
    }

    fun logEvent(eventType: String) {
        logEvent(eventType, null)
    }

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        // A copy, so later changes to the caller's object don't alter what was logged.
        val copy = eventProperties?.let { JSONObject(it.toString()) }
        synchronized(loggedEvents) { loggedEvents.add(Event(eventType, copy)) }
    }

    fun identify(identify: Identify) {
        synchronized(properties) { properties.putAll(identify.setProperties) }
    }

    /** Forgets the events and user properties kept so far. */
    fun clear() {
        synchronized(loggedEvents) { loggedEvents.clear() }
        synchronized(properties) { properties.clear() }
    }
}
