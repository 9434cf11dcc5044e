/*
 * Lists the tracked metrics, each with a string key and a wellness flag, and maps each constant to
 * its name string, icon and color resources. A string is looked up through a companion map that is
 * built once from every constant's key.
 */
package com.ixviro.domain.model

import android.content.Context
import com.ixviro.R
import java.io.Serializable

enum class MetricType(val value: String, val isWellness: Boolean) : Serializable {
    /**
     * Steps and Exercise are the only constants not marked as wellness.
     */
    Steps("steps", false),
    Exercise("exercise", false),
    Heart("heart", true),
    Nutrition("nutrition", true),
    Water("water", true),
    Mood("mood", true),
    Sleep("sleep", true),
    Mindfulness("mindfulness", true),
    Weight("weight", true);

    companion object {
        /**
         * Keys are the value strings, so each must be distinct, or a later constant would replace
         * an earlier one in the map.
         */
        private val map = values().associateBy(MetricType::value)
        /**
         * Returns null for any string that matches no key, for example "Steps" with a capital
         * letter.
         */
        fun fromValue(value: String) = map[value]
    }

    /**
     * Gets the display name from nameRes, using the resources of the given context.
     */
    fun getLocalizedName(context: Context): String {
        return context.getString(nameRes)
    }

    /**
     * Each when lists every constant, so a new constant needs a branch here and in iconRes and
     * colorRes.
     */
    val nameRes: Int
        get() = when (this) {
            Steps -> R.string.steps
            Exercise -> R.string.exercise
            Heart -> R.string.heart_rate
            Nutrition -> R.string.nutrition
            Water -> R.string.water
            Mood -> R.string.mood
            Sleep -> R.string.sleep
            // Mindfulness is shown with the meditation string and, below, the meditation icon.
            Mindfulness -> R.string.meditation
            Weight -> R.string.weight
        }

    val iconRes: Int
        get() = when (this) {
            Steps -> R.drawable.ic_steps
            Exercise ->  R.drawable.ic_exercise
            Heart -> R.drawable.ic_icon_heart_rate
            Nutrition -> R.drawable.ic_nutrition
            Water -> R.drawable.ic_water
            Mood -> R.drawable.ic_icon_mood
            Sleep -> R.drawable.ic_sleep
            Mindfulness -> R.drawable.ic_icon_meditation
            Weight -> R.drawable.ic_icon_weight
        }

    val colorRes: Int
        get() = when (this) {
            Steps -> R.color.orange_900
            Exercise -> R.color.purple_400
            Heart -> R.color.pink_a400
            Nutrition -> R.color.deep_orange_a700
            Water -> R.color.light_blue_700
            Mood -> R.color.green_700
            Sleep -> R.color.indigo_900
            Mindfulness -> R.color.bw_blue1_700
            Weight -> R.color.blue_800
        }

}
