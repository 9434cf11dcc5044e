// Stand-in for com.amplitude.api.Identify (Amplitude Android SDK, not served by the registry):
// collects the user properties to set, which AmplitudeClient.identify applies.
package com.amplitude.api

class Identify {

    internal val setProperties = linkedMapOf<String, Any?>()

    fun set(property: String, value: String?): Identify {
        setProperties[property] = value
        return this
    }
}
