package com.ixviro.data.repository

import android.content.SharedPreferences
import android.text.format.DateUtils
import com.ixviro.data.persistance.PrefsKey
import com.ixviro.domain.model.AppRateShowCondition
import com.ixviro.domain.repository.AppRateRepository
import java.util.concurrent.TimeUnit

/**
 * Decides when to ask the member to rate the app, from counters kept in SharedPreferences: the app
 * launched twice in one day, or steps added by hand three times. "Later" resets both counters and
 * pauses the prompt for a week per "Later" click; "Never" stops it for good.
 */
class AppRateRepositoryImpl(private val sharedPreferences: SharedPreferences) : AppRateRepository {

    /**
     * Launches are counted per day: the first launch of a new day starts the count again at 1.
     */
    override fun saveApplicationWasLaunched() {
        val now = System.currentTimeMillis()
        val lastLaunch = sharedPreferences.getLong(PrefsKey.APP_RATE_APP_WAS_LAUNCHED_TIME, 0L)
        val count = if (DateUtils.isToday(lastLaunch)) {
            sharedPreferences.getInt(PrefsKey.APP_RATE_APP_WAS_LAUNCHED_COUNT, 0) + 1
        } else 1
        sharedPreferences.edit()
            .putInt(PrefsKey.APP_RATE_APP_WAS_LAUNCHED_COUNT, count)
            .putLong(PrefsKey.APP_RATE_APP_WAS_LAUNCHED_TIME, now)
            .apply()
    }

    override fun saveStepsWasAddedManually() {
        val count = sharedPreferences.getInt(PrefsKey.APP_RATE_STEPS_ADDED_MANUALLY_COUNT, 0) + 1
        sharedPreferences.edit()
            .putInt(PrefsKey.APP_RATE_STEPS_ADDED_MANUALLY_COUNT, count)
            .putLong(PrefsKey.APP_RATE_STEPS_ADDED_MANUALLY_TIME, System.currentTimeMillis())
            .apply()
    }

    override fun saveAppRateLaterClicked() {
        val count = sharedPreferences.getInt(PrefsKey.APP_RATE_LATER_CLICK_COUNT, 0) + 1
        sharedPreferences.edit()
            .putInt(PrefsKey.APP_RATE_LATER_CLICK_COUNT, count)
            .putLong(PrefsKey.APP_RATE_LATER_CLICK_TIME, System.currentTimeMillis())
            .remove(PrefsKey.APP_RATE_APP_WAS_LAUNCHED_COUNT)
            .remove(PrefsKey.APP_RATE_STEPS_ADDED_MANUALLY_COUNT)
            .apply()
    }

    override fun saveNotShowForever() {
        sharedPreferences.edit().putBoolean(PrefsKey.APP_RATE_NOT_SHOW_FOREVER, true).apply()
    }

    /**
     * Steps added by hand win over launches when both conditions hold.
     */
    override fun needToShowAppRateFeature(isRemoteAllowToShowAppRateDialog: Boolean): AppRateShowCondition? {
        if (!isRemoteAllowToShowAppRateDialog) return null
        if (sharedPreferences.getBoolean(PrefsKey.APP_RATE_NOT_SHOW_FOREVER, false)) return null

        val laterClicks = sharedPreferences.getInt(PrefsKey.APP_RATE_LATER_CLICK_COUNT, 0)
        val laterTime = sharedPreferences.getLong(PrefsKey.APP_RATE_LATER_CLICK_TIME, 0L)
        if (System.currentTimeMillis() - laterTime < laterClicks * LATER_PAUSE_MILLIS) return null

        val stepsAdded = sharedPreferences.getInt(PrefsKey.APP_RATE_STEPS_ADDED_MANUALLY_COUNT, 0)
        val lastLaunch = sharedPreferences.getLong(PrefsKey.APP_RATE_APP_WAS_LAUNCHED_TIME, 0L)
        val launchesToday = if (DateUtils.isToday(lastLaunch)) {
            sharedPreferences.getInt(PrefsKey.APP_RATE_APP_WAS_LAUNCHED_COUNT, 0)
        } else 0

        return when {
            stepsAdded >= STEPS_ADDED_MANUALLY_TIMES -> AppRateShowCondition.EnoughSteps
            launchesToday >= LAUNCHES_PER_DAY -> AppRateShowCondition.ApplicationLaunching
            else -> null
        }
    }

    companion object {
        private const val LAUNCHES_PER_DAY = 2
        private const val STEPS_ADDED_MANUALLY_TIMES = 3
        private val LATER_PAUSE_MILLIS = TimeUnit.DAYS.toMillis(7)
    }
}
