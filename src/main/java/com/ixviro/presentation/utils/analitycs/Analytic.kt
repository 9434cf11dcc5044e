/*
 * Declares the analytics calls that the presentation layer makes: rate-dialog and feedback events,
 * a generic keyed event, a user property for the rate-dialog A/B test, a daily-goal event, log
 * upload and device errors.
 */
package com.ixviro.presentation.utils.analitycs

interface Analytic {

    fun sendOpenRateUsDialog(condition: String)

    fun sendActionSelectRate(rate: Int)

    fun sendClickOnTheLaterButton()

    fun sendActionOpenInAppFeedBack()

    fun sendActionSendFeedback(
        email: String,
        feedBack: String,
        appVersion: String,
        androidVersion: String,
        userId: Long,
        improvements: List<String>,
    )

    /**
     * The empty-map default lets callers log an event by its key alone.
     */
    fun logEvent(key: String, events: Map<String, String> = mapOf())

    fun setIsShowRateDialogABTestAffected(isAffected: String)

    fun actionAchieveDailyGoal()

    fun actionSendLog(
        userId: Long,
        email: String,
        log: String
    )

    fun logDeviceError(isConnection: Boolean, throwable: Throwable, deviceType: String)

}
