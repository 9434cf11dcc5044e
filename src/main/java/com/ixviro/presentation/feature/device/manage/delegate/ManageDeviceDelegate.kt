/*
 * Fans the host fragment's lifecycle calls out to four device-connection delegates and forwards
 * each connect action to the one delegate that handles it. init must run before any other instance
 * method: the delegate fields are lateinit, and getDelegates reads all four, so an earlier call
 * throws UninitializedPropertyAccessException. The fragment and the two callbacks given to init go
 * to the delegates, so every delegate works against the same hosting fragment. Lifecycle calls
 * reach the delegates in a fixed order: Fitbit, Validic, Google Fit, then Health Connect.
 */
package com.ixviro.presentation.feature.device.manage.delegate

import android.os.Bundle
import android.view.View
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.device.manage.delegate.connectDevice.AbstractConnectDeviceDelegate
import com.ixviro.presentation.feature.device.manage.delegate.connectDevice.FitbitConnectDeviceDelegate
import com.ixviro.presentation.feature.device.manage.delegate.connectDevice.GoogleFitConnectDeviceDelegate
import com.ixviro.presentation.feature.device.manage.delegate.connectDevice.HealthConnectConnectDeviceDelegate
import com.ixviro.presentation.feature.device.manage.delegate.connectDevice.ValidicConnectDeviceDelegate

@Suppress("TooManyFunctions")
class ManageDeviceDelegate(
    private val pedometerRepository: PedometerRepository
) {

    private lateinit var fitbitConnectDeviceDelegate: FitbitConnectDeviceDelegate
    private lateinit var validicConnectDeviceDelegate: ValidicConnectDeviceDelegate
    private lateinit var googleFitConnectDeviceDelegate: GoogleFitConnectDeviceDelegate
    private lateinit var healthConnectConnectDeviceDelegate: HealthConnectConnectDeviceDelegate
    /**
     * A new list is built on each call from whatever instances init assigned last, so calling init
     * again makes later lifecycle calls reach the new delegates.
     */
    private fun getDelegates(): List<AbstractConnectDeviceDelegate> = listOf(
        fitbitConnectDeviceDelegate,
        validicConnectDeviceDelegate,
        googleFitConnectDeviceDelegate,
        healthConnectConnectDeviceDelegate
    )

    /**
     * Of the delegates, only the Health Connect one gets the repository passed to this class's
     * constructor.
     */
    fun init(
        fragment: BaseViewModelFragment<*>,
        checkValidicConnection: () -> Unit,
        finishFitbitOAuth: (String) -> Unit
    ) {
        fitbitConnectDeviceDelegate = FitbitConnectDeviceDelegate(
            fragment = fragment,
            finishFitbitOAuth = finishFitbitOAuth
        )

        validicConnectDeviceDelegate = ValidicConnectDeviceDelegate(
            fragment = fragment,
            checkValidicConnection = checkValidicConnection
        )

        googleFitConnectDeviceDelegate = GoogleFitConnectDeviceDelegate(
            fragment = fragment
        )

        healthConnectConnectDeviceDelegate = HealthConnectConnectDeviceDelegate(
            fragment = fragment,
            pedometerRepository = pedometerRepository
        )
    }

    fun onSaveInstanceState(outState: Bundle) {
        getDelegates().forEach {
            it.onSaveInstanceState(outState)
        }
    }

    /**
     * The Fitbit delegate uses this call to pass a pending auth code to its callback at most once
     * and to register its launcher, so init must already have run.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getDelegates().forEach {
            it.onViewCreated(
                view = view,
                savedInstanceState = savedInstanceState
            )
        }
    }

    fun onStart() {
        getDelegates().forEach { it.onStart() }
    }

    // Fitbit

    fun connectFitbit() {
        fitbitConnectDeviceDelegate.connectFitbit()
    }

    // Validic

    fun openValidicConnectionWeb(url: String) {
        validicConnectDeviceDelegate.openValidicConnectionWeb(url)
    }

    // Google Fit

    suspend fun connectGoogleFit() {
        // Suspends until the Google Fit delegate's dialog returns and any job it starts has
        // finished.
        googleFitConnectDeviceDelegate.connectGoogleFit()
    }

    // Health Connect

    suspend fun connectHealthConnectAllPermissions() {
        healthConnectConnectDeviceDelegate.connectHealthConnect()
    }

    companion object {
        /**
         * Builds the fragment arguments that the Fitbit delegate reads in onViewCreated, which
         * keeps the argument key private to that class.
         */
        fun getFinishFitbitOAuthArgs(authCode: String) = FitbitConnectDeviceDelegate
            .getFinishFitbitOAuthArgs(authCode)
    }
}
