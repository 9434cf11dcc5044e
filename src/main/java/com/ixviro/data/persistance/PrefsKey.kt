/*
 * String keys for stored values: user and program ids, API tokens, a first-open flag,
 * push-notification ARNs, a skipped app version and rate-app prompt counters. Each string matches
 * its constant's name. Renaming a constant keeps its key, but changing a string would leave values
 * saved under the old key unreachable through it.
 */
package com.ixviro.data.persistance

object PrefsKey {
    const val USER_ID = "USER_ID"
    const val PROGRAM_ID = "PROGRAM_ID"

    const val API_V3_TOKEN = "API_V3_TOKEN"
    const val API_V3_REFRESH_TOKEN= "API_V3_REFRESH_TOKEN"

    const val IS_FIRST_OPEN = "IS_FIRST_OPEN"

    // Push notifications: the ARNs of the SNS endpoint, topic and subscription
    const val SNS_ENDPOINT_ARN = "SNS_ENDPOINT_ARN"
    const val SNS_TOPIC_ARN = "SNS_TOPIC_ARN"
    const val SNS_SUBSCRIPTION_ARN = "SNS_SUBSCRIPTION_ARN"
    const val ENABLE_NOTIFICATIONS_SHOWED = "ENABLE_NOTIFICATIONS_SHOWED"

    const val APP_VERSION_SKIP_VERSION = "APP_VERSION_SKIP_VERSION"

    // *********** Start Rate App Restriction Keys ********************
    const val APP_RATE_APP_WAS_LAUNCHED_COUNT = "APP_RATE_APP_WAS_LAUNCHED_COUNT"
    const val APP_RATE_APP_WAS_LAUNCHED_TIME = "APP_RATE_APP_WAS_LAUNCHED_TIME"

    const val APP_RATE_STEPS_ADDED_MANUALLY_COUNT = "APP_RATE_STEPS_ADDED_MANUALLY_COUNT"
    const val APP_RATE_STEPS_ADDED_MANUALLY_TIME = "APP_RATE_STEPS_ADDED_MANUALLY_TIME"

    const val APP_RATE_LATER_CLICK_COUNT = "APP_RATE_LATER_CLICK_COUNT"
    const val APP_RATE_LATER_CLICK_TIME = "APP_RATE_LATER_CLICK_TIME"

    const val APP_RATE_NOT_SHOW_FOREVER = "APP_RATE_NOT_SHOW_FOREVER"
    // *********** End Rate App Restriction Keys **********************
}
