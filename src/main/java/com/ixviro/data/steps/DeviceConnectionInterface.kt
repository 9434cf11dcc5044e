/*
 * Callbacks DeviceConnection sends after step subscription or Fit disable.
 */
package com.ixviro.data.steps

interface DeviceConnectionInterface {

    fun onGoogleFitReadyToSync()

    fun onGoogleFitDisconnected()

}
