/*
 * Groups fixed message strings for the stages of connecting to a health-data source: permission
 * checks, whether mobile health is allowed, scheduling and starting a background worker, cancelled
 * starts, and recording-client results for step-count deltas.
 */
package com.ixviro.data.google_fit

object GoogleConnectionEvents {
    const val MOBILE_HEALTH_NOT_ALLOWED = "Mobile health not allowed"
    const val NO_ACTIVITY_PERMISSIONS = "Android activity permissions not granted"
    const val ACTIVITY_PERMISSIONS_GRANTED = "Android activity permissions granted"
    const val OAUTH_PERMISSIONS_NOT_GRANTED = "OAuth permissions not granted"
    const val OAUTH_PERMISSIONS_GRANTED = "OAuth permissions granted"
    const val MOBILE_HEALTH_ALLOWED = "Mobile health allowed"
    const val SCHEDULING_GOOGLE_FIT_WORKER = "Scheduling google fit worker"
    const val FAILED_GOOGLE_FIT_WORKER = "Google fit worker can not be started"
    const val STARTING_GOOGLE_FIT_WORKER = "Starting google fit worker"
    const val GOOGLE_FIT_WORKER_STARTED = "Google fit started"
    /**
     * These two messages share the "Cancelled device connection" prefix and differ only in the
     * reason that follows it.
     */
    const val START_CANCELLED_ULTIMATUM_DIALOG_SHOWING =
        "Cancelled device connection: ultimatum dialog is showed."
    const val START_CANCELLED_REQUESTING_PERMISSIONS =
        "Cancelled device connection: requesting permissions."
    /**
     * Unlike the sentence-style messages above, these two values are identical to their constant
     * names.
     */
    const val GOOGLE_RECORDING_CLIENT_FAILED_TYPE_STEP_COUNT_DELTA =
        "GOOGLE_RECORDING_CLIENT_FAILED_TYPE_STEP_COUNT_DELTA"
    const val GOOGLE_RECORDING_CLIENT_CONNECTED_TYPE_STEP_COUNT_DELTA =
        "GOOGLE_RECORDING_CLIENT_CONNECTED_TYPE_STEP_COUNT_DELTA"
}
