package com.ixviro.presentation.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Tracks whether the internet can be used: the device has a network and the last request did not
 * fail to resolve the host. isAvailable() replays the current state and then every change.
 */
class InternetConnectionManager(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Volatile
    private var networkAvailable = connectivityManager.activeNetworkInfo?.isConnected == true

    @Volatile
    private var hostAvailable = true

    private val availability = BehaviorSubject.createDefault(networkAvailable && hostAvailable)

    val internetAvailable: Boolean
        get() = networkAvailable && hostAvailable

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networkAvailable = true
                // A new network gives the host another chance; the next request tells again.
                hostAvailable = true
                publish()
            }

            override fun onLost(network: Network) {
                networkAvailable = false
                publish()
            }
        })
    }

    fun isAvailable(): Observable<Boolean> = availability.distinctUntilChanged()

    fun onHostAvailable() {
        hostAvailable = true
        publish()
    }

    fun onHostUnavailable() {
        hostAvailable = false
        publish()
    }

    @Synchronized
    private fun publish() {
        availability.onNext(internetAvailable)
    }
}
