// Stand-in for com.amplitude.api.Amplitude (Amplitude Android SDK, not served by the registry):
// hands out the one default client.
package com.amplitude.api

object Amplitude {

    private val defaultInstance = AmplitudeClient()

    @JvmStatic
    fun getInstance(): AmplitudeClient = defaultInstance
}
