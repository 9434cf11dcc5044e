/*
 * Sends app analytics events and one user property to Amplitude through a single client built when
 * the object is constructed. The rate-dialog and feedback-dialog events fetch the current user
 * inside a coroutine on the injected scope and attach the user's email, so they are logged after
 * the caller has already returned. The other events are built from their arguments and logged on
 * the calling thread. logDeviceError turns a throwable into a message through ErrorHandler and
 * then goes through the generic logEvent, which copies a string map into the event's JSON
 * properties.
 */
package com.ixviro.presentation.utils.analitycs

import android.app.Application
import android.content.Context
import android.os.Build
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.utils.result.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class AmplitudeAnalyticImpl(
    context: Context,
    application: Application,
    private val coroutineScope: CoroutineScope,
    private val userProfileRepository: UserProfileRepository,
    private val errorHandler: ErrorHandler
) : Analytic {

    // Set up client
    private val client: AmplitudeClient =
        Amplitude.getInstance().initialize(context, "YOUR_AMPLITUDE_API_KEY")
            .enableLogging(true)
            .enableForegroundTracking(application)

    override fun sendOpenRateUsDialog(condition: String) {
        // The user is read inside the launched coroutine, so the event is logged only after
        // getUser returns, and this method returns at once; the next three methods follow the same
        // pattern.
        coroutineScope.launch {
            val user = userProfileRepository.getUser()
            val event = JSONObject()

            try {
                event.put("condition", condition)
                event.put("email", user.email)
            } catch (err: JSONException) {
            }

            client.logEvent("OPEN_RATE_US_DIALOG", event)
        }
    }

    override fun sendActionSelectRate(rate: Int) {
        coroutineScope.launch {
            val user = userProfileRepository.getUser()
            val event = JSONObject()

            try {
                event.put("rate", rate)
                event.put("email", user.email)
            } catch (err: JSONException) {
            }

            client.logEvent("ACTION_SELECT_RATE", event)
        }
    }

    override fun sendClickOnTheLaterButton() {
        coroutineScope.launch {
            val user = userProfileRepository.getUser()
            val event = JSONObject()

            try {
                event.put("email", user.email)
            } catch (err: JSONException) {
            }

            client.logEvent("ACTION_CLICK_LATER", event)
        }
    }

    override fun sendActionOpenInAppFeedBack() {
        coroutineScope.launch {
            val user = userProfileRepository.getUser()
            val event = JSONObject()

            try {
                event.put("email", user.email)
            } catch (err: JSONException) {
            }

            client.logEvent("OPEN_SEND_FEEDBACK_DIALOG", event)
        }
    }

    override fun sendActionSendFeedback(
        email: String,
        feedBack: String,
        appVersion: String,
        androidVersion: String,
        userId: Long,
        improvements: List<String>
    ) {
        // Unlike the dialog events, this one runs on the caller's thread and takes the email and
        // user id as arguments instead of reading the stored user.
        val event = JSONObject()

        try {
            event.put("email", email)
            event.put("feedback", feedBack)
            event.put("userId", userId)
            event.put("appVersion", appVersion)
            event.put("androidOsVersion", androidVersion)
            // The list becomes a JSON array, so listOf("speed", "design") is stored as
            // ["speed","design"].
            event.put("improvements", JSONArray(improvements))
        } catch (err: JSONException) {
        }

        client.logEvent("ACTION_SEND_FEEDBACK", event)
    }

    override fun setIsShowRateDialogABTestAffected(isAffected: String) {
        // Sets a user property through Identify rather than logging an event.
        val identify = Identify().set("isShowRateDialogABTestAffected", isAffected)
        client.identify(identify)
    }

    override fun logEvent(key: String, events: Map<String, String>) {
        Timber.d("logEvent with: key = [$key], events = [$events]")

        val jsonObject = JSONObject()

        try {
            // Each map entry becomes one string property, and an empty map (the interface default)
            // logs the event with no properties.
            for ((eventKey, eventValue) in events) {
                jsonObject.put(eventKey, eventValue)
            }
        } catch (err: JSONException) {
        }

        client.logEvent(key, jsonObject)
    }

    override fun actionAchieveDailyGoal() {
        client.logEvent("ACTION_ACHIEVED_DAILY_GOAL")
    }

    override fun actionSendLog(userId: Long, email: String, log: String) {
    val event = JSONObject()

    try {
      event.put("userId", userId)
      event.put("email", email)
      // Prefixes the release string, so a release of "13" is stored as "Android 13".
      event.put("OS version", "Android ${Build.VERSION.RELEASE}")
      event.put("log", log)
    } catch (err: JSONException) {
    }
    client.logEvent("ACTION_SEND_LOG", event)
  }

    override fun logDeviceError(isConnection: Boolean, throwable: Throwable, deviceType: String) {
        val type = if (isConnection) "connection" else "disconnection"
        val error = errorHandler.getError(throwable)
        // A null error from the handler becomes an empty message, so the property is always
        // present in the event.
        val errorMessage = error?.message ?: ""
        // Going through logEvent means this event also writes the Timber debug line.
        logEvent(
            "DEVICE_ERROR", mapOf(
                "type" to type,
                "error_message" to errorMessage,
                "device_type" to deviceType
            )
        )
    }


}
