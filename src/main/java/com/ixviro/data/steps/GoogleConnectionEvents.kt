/*
 * Fixed message strings that DeviceConnection hands to GoogleFitConnectionLogger.log to trace each
 * stage of permission checks, recording subscription, worker scheduling and disconnect. Most are
 * readable phrases; the two recording-client entries repeat their own constant names as text.
 * Being compile-time constants, they are inlined at each call site.
 */
package com.ixviro.data.steps

object GoogleConnectionEvents {

    const val SHEDULING_GOOGLE_FIT_WORKER = "Sheduling google fit worker"
    const val MOBILE_HEALTH_ALLOWED = "Mobile health allowed"
    const val MOBILE_HEALTH_NOT_ALLOWED = "Mobile health not allowed"
    const val OAUTH_PERMISSIONS_GRANTED = "OAuth permissions granted"
    const val OAUTH_PERMISSIONS_NOT_GRANTED = "OAuth permissions not granted"
    const val ACTIVITY_PERMISSIONS_GRANTED = "Android activity permissions granted"
    const val NO_ACTIVITY_PERMISSIONS = "Android activity permissions not granted"
    const val GOOGLE_RECORDING_CLIENT_CONNECTED_TYPE_STEP_COUNT_DELTA =
        "GOOGLE_RECORDING_CLIENT_CONNECTED_TYPE_STEP_COUNT_DELTA"
    const val GOOGLE_RECORDING_CLIENT_FAILED_TYPE_STEP_COUNT_DELTA =
        "GOOGLE_RECORDING_CLIENT_FAILED_TYPE_STEP_COUNT_DELTA"
    const val STARTING_GOOGLE_FIT_WORKER = "Starting google fit worker"
    const val GOOGLE_FIT_PLAIN_DISCONNECT_STARTING = "Google fit plain disconnect starting"
    const val GOOGLE_FIT_DISCONNECTED = "Google fit disconnect"
    const val GOOGLE_FIT_WORKER_STARTED = "Google fit started"
    const val FAILED_GOOGLE_FIT_WORKER = "Google fit worker can not be started"

}
