/*
 * Shows a Google Fit dialog and suspends until the dialog hands back a Job, then waits for that
 * Job to finish. A null Job ends the call at once. If the waiting coroutine is cancelled while the
 * dialog is open, the dialog is dismissed.
 */
package com.ixviro.presentation.feature.device.manage.delegate.connectDevice

import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.sync_pedometer.GoogleFitDialogFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

class GoogleFitConnectDeviceDelegate(
    fragment: BaseViewModelFragment<*>
) : AbstractConnectDeviceDelegate(
    fragment = fragment
) {

    suspend fun connectGoogleFit() {
        with(fragment) {
            val connectJob = suspendCancellableCoroutine<Job?> { cont ->
                val dialog = GoogleFitDialogFragment.show(childFragmentManager) { job ->
                    if (cont.isActive) {
                        // Skips the resume once the continuation is cancelled or already resumed,
                        // so a late or repeated dialog callback does nothing.
                        cont.resume(job)
                    }
                }
                // Close the dialog when the waiting coroutine is cancelled
                cont.invokeOnCancellation {
                    dialog.dismissAllowingStateLoss()
                }
            }
            // Cancelling the caller here stops only the wait. The job itself keeps running.
            connectJob?.join()
        }
    }
}
