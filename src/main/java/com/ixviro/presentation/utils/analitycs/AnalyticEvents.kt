/*
 * Holds the fixed string keys and values for analytics events, grouped by the section comments as
 * event types, properties, actions, screens, other values, errors, slow requests and OS version;
 * the object has no state or behaviour beyond these constants, and each `const val` is inlined
 * where it is used.
 */
package com.ixviro.presentation.utils.analitycs

object AnalyticEvents {
    // Type
    const val SCREEN = "screen"
    /**
     * Type values are lowercase but do not share one separator: most use underscores, while
     * `WEB_VIEW` and `DAY_OF_ACTIVITY` use spaces. Any code that reads these values back must
     * match the exact string, not a normalised form. Changing a value here gives every event sent
     * with it a new key, while events already recorded keep the old one.
     */
    const val ACTIVITY_LOG = "activity_log"
    const val ACTIVITY_DETAILS = "activity_details"
    const val LOG = "log"
    const val ACTIVITY_PRIVACY = "activity_privacy"
    const val FRIEND_DETAILS = "friend_details"
    const val COMMUNITY = "community"
    const val SETTINGS = "settings"
    const val DEVICE = "device"
    /**
     * The value holds a space, "web view", not "web_view", so it is not interchangeable with an
     * underscore spelling.
     */
    const val WEB_VIEW = "web view"
    const val PROGRAM = "program"
    const val DASHBOARD = "dashboard"
    const val DAY_OF_ACTIVITY = "day of activity"

    // Properties
    const val STEPS_NUMBER = "steps_number"

    // Actions
    const val ACTION_ADD_MOOD = "ACTION_ADD_MOOD"
    /**
     * Action values equal their constant names, so the constant name is also the event name.
     * `ACTION_OPEN_RATE_US_DIALOG` and `ACTION_OPEN_SEND_FEEDBACK_DIALOG` are the only exceptions.
     */
    const val ACTION_REGISTER = "ACTION_REGISTER"
    const val ACTION_LOGIN = "ACTION_LOGIN"
    const val ACTION_LOGOUT = "ACTION_LOGOUT"
    const val ACTION_DELETE_ACCOUNT = "ACTION_DELETE_ACCOUNT"
    const val ACTION_PRIVACY_SETTINGS = "ACTION_PRIVACY_SETTINGS"
    const val ACTION_ADD_PHOTO = "ACTION_ADD_PHOTO"
    const val ACTION_ADD_ENTRY = "ACTION_ADD_ENTRY"
    const val ACTION_ADD_WATER = "ACTION_ADD_WATER"
    const val ACTION_ADD_WEIGHT = "ACTION_ADD_WEIGHT"
    const val ACTION_ADD_NUTRITION = "ACTION_ADD_NUTRITION"
    const val ACTION_ADD_HEART_RATE = "ACTION_ADD_HEART_RATE"
    const val ACTION_ADD_SLEEP = "ACTION_ADD_SLEEP"
    const val ACTION_ADD_STEPS = "ACTION_ADD_STEPS"
    const val ACTION_ADD_EXERCISE = "ACTION_ADD_EXERCISE"
    const val ACTION_ADD_MINDFULNESS = "ACTION_ADD_MINDFULNESS"
    const val ACTION_VIEW_PROFILE = "ACTION_VIEW_PROFILE"
    /**
     * The value has no ACTION_ prefix and reads "OPEN_RATE_US_DIALOG", so searching event data for
     * the constant name will not find it.
     */
    const val ACTION_OPEN_RATE_US_DIALOG = "OPEN_RATE_US_DIALOG"
    const val ACTION_EMAIL_RATE_US = "ACTION_EMAIL_RATE_US"
    const val ACTION_SELECT_RATE = "ACTION_SELECT_RATE"
    const val ACTION_NEXT_TIP = "ACTION_NEXT_TIP"
    const val ACTION_CLICK_LATER = "ACTION_CLICK_LATER"
    const val ACTION_JOIN_TEAM = "ACTION_JOIN_TEAM"
    const val ACTION_CREATE_TEAM = "ACTION_CREATE_TEAM"
    const val ACTION_LEAVE_TEAM = "ACTION_LEAVE_TEAM"
    const val ACTION_ACCEPT_INVITE = "ACTION_ACCEPT_INVITE"
    const val ACTION_SEARCH_FRIEND = "ACTION_SEARCH_FRIEND"
    const val ACTION_ADD_FRIEND = "ACTION_ADD_FRIEND"
    const val ACTION_DECLINE_INVITE = "ACTION_DECLINE_INVITE"
    const val ACTION_REMOVE_FRIEND = "ACTION_REMOVE_FRIEND"
    const val ACTION_SEARCH_TEAM = "ACTION_SEARCH_TEAM"
    const val ACTION_JOIN_CHALLENGE = "ACTION_JOIN_CHALLENGE"
    const val ACTION_ASK_QUESTION = "ACTION_ASK_QUESTION"
    const val ACTION_ADD_COMMENT = "ACTION_ADD_COMMENT"
    const val ACTION_SUBSCRIBE_WEEKLY_STATS = "ACTION_SUBSCRIBE_WEEKLY_STATS"
    const val ACTION_SUBSCRIBE_MILESTONE = "ACTION_SUBSCRIBE_MILESTONE"
    const val ACTION_SUBSCRIBE_PROGRAM_ADMIN = "ACTION_SUBSCRIBE_PROGRAM_ADMIN"
    const val ACTION_ADD_STEP_GOAL = "ACTION_ADD_STEP_GOAL"
    const val ACTION_SEARCH_EXERCISE = "ACTION_SEARCH_EXERCISE"
    const val ACTION_SEND_FEEDBACK = "ACTION_SEND_FEEDBACK"
    /**
     * Like `ACTION_OPEN_RATE_US_DIALOG`, the value drops the ACTION_ prefix and is sent as
     * "OPEN_SEND_FEEDBACK_DIALOG".
     */
    const val ACTION_OPEN_SEND_FEEDBACK_DIALOG = "OPEN_SEND_FEEDBACK_DIALOG"
    const val ACTION_DELETE_NOTICE = "ACTION_DELETE_NOTICE"
    /**
     * The connect and disconnect actions come in START and FINISHED pairs. Each half has its own
     * key, so the two events are recorded separately.
     */
    const val ACTION_CONNECT_DEVICE_START = "ACTION_CONNECT_DEVICE_START"
    const val ACTION_CONNECT_DEVICE_FINISHED = "ACTION_CONNECT_DEVICE_FINISHED"
    const val ACTION_DISCONNECT_DEVICE_START = "ACTION_DISCONNECT_DEVICE_START"
    const val ACTION_DISCONNECT_DEVICE_FINISHED = "ACTION_DISCONNECT_DEVICE_FINISHED"
    const val ACTION_SUBMIT_NEW_PASSWORD = "ACTION_SUBMIT_NEW_PASSWORD"
    const val ACTION_SEND_LOG = "ACTION_SEND_LOG"
    const val ACTION_UNSUBSCRIBE_ALL = "ACTION_UNSUBSCRIBE_ALL"
    const val ACTION_ACHIEVED_DAILY_GOAL = "ACTION_ACHIEVED_DAILY_GOAL"
    const val ACTION_MILESTONE_READ_MORE = "ACTION_MILESTONE_READ_MORE"

    // Screens
    const val OPEN_REGISTRATION_PROGRAM = "OPEN_REGISTRATION_PROGRAM"
    /**
     * Screen values repeat their constant names, with the OPEN_ prefix kept in the value.
     */
    const val OPEN_REGISTRATION_COMMUNITY = "OPEN_REGISTRATION_COMMUNITY"
    const val OPEN_SIGN_IN = "OPEN_SIGN_IN"
    const val OPEN_CREATE_ACCOUNT = "OPEN_CREATE_ACCOUNT"
    const val OPEN_FORGOT_PASSWORD = "OPEN_FORGOT_PASSWORD"
    const val OPEN_NOTICES = "OPEN_NOTICES"
    const val OPEN_CALENDAR = "OPEN_CALENDAR"
    const val OPEN_ENTRY = "OPEN_ENTRY"
    const val OPEN_ACTIVITY_LOG = "OPEN_ACTIVITY_LOG"
    const val OPEN_RATE_APP = "OPEN_RATE_APP"
    const val OPEN_LEADERBOARD = "OPEN_LEADERBOARD"
    const val OPEN_POINTS_HISTORY = "OPEN_POINTS_HISTORY"
    const val OPEN_BADGES = "OPEN_BADGES"
    const val OPEN_ACTIVITY_DETAILS = "OPEN_ACTIVITY_DETAILS"
    const val OPEN_MAP = "OPEN_MAP"
    const val OPEN_EVERYONE_NEWS = "OPEN_EVERYONE_NEWS"
    const val OPEN_FRIENDS_NEWS = "OPEN_FRIENDS_NEWS"
    const val OPEN_PHOTO_NEWS = "OPEN_PHOTO_NEWS"
    const val OPEN_FRIENDS = "OPEN_FRIENDS"
    /**
     * `OPEN_FRIEND` and `OPEN_FRIENDS` differ only by the final letter, so the two are separate
     * screen keys and are easy to mix up.
     */
    const val OPEN_FRIEND = "OPEN_FRIEND"
    const val OPEN_TEAMS = "OPEN_TEAMS"
    const val OPEN_NUTRITION = "OPEN_NUTRITION"
    const val OPEN_MILESTONE = "OPEN_MILESTONE"
    const val OPEN_CHALLENGES = "OPEN_CHALLENGES"
    const val OPEN_CHALLENGE = "OPEN_CHALLENGE"
    const val OPEN_SYNC_DEVICES = "OPEN_SYNC_DEVICES"
    const val OPEN_ADD_STEPS = "OPEN_ADD_STEPS"
    const val OPEN_STEP_GOAL = "OPEN_STEP_GOAL"
    const val OPEN_EXERCISE = "OPEN_EXERCISE"
    const val OPEN_EXERCISES = "OPEN_EXERCISES"
    const val OPEN_WEIGHT = "OPEN_WEIGHT"
    const val OPEN_WATER = "OPEN_WATER"
    const val OPEN_MINDFULNESS = "OPEN_MINDFULNESS"
    const val OPEN_PHOTO = "OPEN_PHOTO"
    const val OPEN_HEART_RATE = "OPEN_HEART_RATE"
    const val OPEN_SLEEP = "OPEN_SLEEP"
    const val OPEN_MOOD = "OPEN_MOOD"
    const val OPEN_ANSWER = "OPEN_ANSWER"
    const val OPEN_COMMENTS = "OPEN_COMMENTS"
    const val OPEN_CHALLENGES_INVITES = "OPEN_CHALLENGES_INVITES"
    const val OPEN_CHALLENGES_JOIN = "OPEN_CHALLENGES_JOIN"
    const val OPEN_CREATE_TEAM = "OPEN_CREATE_TEAM"
    const val OPEN_TEAM = "OPEN_TEAM"
    const val OPEN_QUESTIONS = "OPEN_QUESTIONS"
    const val OPEN_LINK_FROM_NOTICE = "OPEN_LINK_FROM_NOTICE"
    const val OPEN_CONTACT_SUPPORT = "OPEN_CONTACT_SUPPORT"

    // Other
    const val IDENTIFY_IS_USER_AFFECTED_FROM_SHOW_RATE_DIALOG = "isShowRateDialogABTestAffected"
    /**
     * `GOOGLE_FIT` holds a space, "google fit", while the other lowercase device values, such as
     * "apple_health", use underscores or single words.
     */
    const val GOOGLE_FIT = "google fit"
    const val APPLE_HEALTH = "apple_health"
    const val FITBIT = "fitbit"
    const val GARMIN = "garmin"
    const val WITHINGS = "withings"
    const val NONE = "none"
    const val PRIVATE = "private"
    const val FRIENDS = "friends"
    const val FRIENDS_ONLY = "friends_only"
    const val PUBLIC = "public"
    const val MISFIT = "misfit"
    const val POLAR = "polar"
    /**
     * `EDIT_CHALLENGE` and `CREATE_CHALLENGE` are uppercase like the action and screen values,
     * while the device values around them are lowercase.
     */
    const val EDIT_CHALLENGE = "EDIT_CHALLENGE"
    const val CREATE_CHALLENGE = "CREATE_CHALLENGE"
    const val FIRST_OPEN = "FIRST_OPEN"
    const val OPEN_APP = "OPEN_APP"
    const val CLOSE_APP = "CLOSE_APP"
    const val DEVICE_ERROR = "DEVICE_ERROR"
    /**
     * `EMAIL` and `PROPERTY_EMAIL` both hold "email". Any code comparing by value sees them as the
     * same string, and either constant gives the same key.
     */
    const val EMAIL = "email"
    const val PUSH = "push"
    /**
     * Property keys mix naming styles. `appVersion` and `androidOsVersion` are camelCase, while
     * `duration_seconds` and `device_type` are snake_case, so each key must be copied exactly.
     */
    const val PROPERTY_APP_VERSION = "appVersion"
    const val PROPERTY_DURATION_SECONDS = "duration_seconds"
    const val PROPERTY_RATE = "rate"
    const val PROPERTY_CONDITION = "condition"
    const val PROPERTY_FEEDBACK = "feedback"
    const val PROPERTY_IMPROVEMENTS = "improvements"
    const val IS_CREATED = "is_created"
    const val PROPERTY_EMAIL = "email"
    const val IS_REGISTERED = "is_registered"
    const val IS_ALLOWED = "is_allowed "
    const val USER_ID = "userId"
    /**
     * This is separate from `OS_VERSION` at the end of the object. That constant holds "OS
     * version", so the two produce different keys.
     */
    const val PROPERTY_OS_VERSION = "androidOsVersion"
    const val IS_CONNECTED = "is_connected"
    const val PROPERTY_DEVICE_TYPE = "device_type"
    const val DEEPLINK = "deeplink"
    const val SOURCE = "source"
    const val PROPERTY_TYPE = "type"

    // Error
    const val ERROR_MESSAGE = "error message"
    /**
     * `CONNECTION` and `DISCONNECTION` are lowercase values, placed next to `IS_SUCCESSFUL` and
     * the error keys in this section.
     */
    const val CONNECTION = "connection"
    const val DISCONNECTION = "disconnection"
    const val IS_SUCCESSFUL = "is_successful"
    const val PROPERTY_PATH = "path"
    const val PROPERTY_HOST = "host"
    /**
     * This is "error_message" with an underscore. `ERROR_MESSAGE` above holds "error message" with
     * a space, so the two constants are distinct keys and are not interchangeable.
     */
    const val PROPERTY_ERROR_MESSAGE = "error_message"

    // SLOW REQUEST
    const val SLOW_REQUEST = "SLOW_REQUEST"

    // OS VERSION
    const val OS_VERSION = "OS version"
}
