/*
 * Builds the localized strings for the add-number screen of a metric activity: its header, prompt,
 * unit, unit icon, back-button label, formatted value and approximate-steps hint. Each public
 * method branches on the activity's runtime type or on its metricType, and reads resources through
 * the held Context. The mutable isMetric flag is read on every weight call, so changing it
 * switches kg and lb on the next call. Exercise values are built per detail from a duration part
 * and a steps-equivalent part. Nutrition labels are looked up through activityDvoMapper.
 */
package com.ixviro.presentation.feature.activity

import android.content.Context
import androidx.annotation.StringRes
import com.helpscout.common.extensions.isNotNullOrBlank
import com.ixviro.R
import com.ixviro.domain.model.ActivitySpecification
import com.ixviro.domain.model.DayActivityComposite
import com.ixviro.domain.model.DayActivityDetail
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricActivity
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.Steps
import com.ixviro.domain.model.TypedActivity
import com.ixviro.presentation.feature.activity.add.number.AddNumberDataDvo
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.extensions.totalMinuteToHour
import com.ixviro.presentation.utils.extensions.totalMinuteToMinute
import java.text.NumberFormat
import java.util.Locale

class AddNumberStrings(
    private val context: Context,
    var isMetric: Boolean,
    private val activityDvoMapper: ActivityDvoMapper
) {

    /**
     * A DayActivityDetail shows its own short name. Every other activity falls back to the
     * localized name of its metric type.
     */
    fun getHeader(userDayActivity: MetricActivity): String = when (userDayActivity) {
        is DayActivityDetail -> {
            userDayActivity.nameShort
        }
        else -> {
            userDayActivity.metricType.getLocalizedName(context)
        }
    }


    fun getDescription(userDayActivity: MetricActivity): String {
        return when (userDayActivity.metricType) {
            MetricType.Steps -> context.getString(R.string.enter_your_steps)
            MetricType.Mood -> context.getString(R.string.how_are_you_feeling)
            MetricType.Nutrition -> context.getString(R.string.nutrition_number_description)
            MetricType.Water -> context.getString(R.string.how_many_glasses_of_water_did_you_drink_today)
            MetricType.Mindfulness -> context.getString(R.string.meditation_description_number)
            MetricType.Sleep -> context.getString(R.string.enter_into_out_bed_time)
            MetricType.Exercise -> context.getString(R.string.how_long_was_your_exercise)
            MetricType.Heart -> context.getString(R.string.heart_rate_info)
            MetricType.Weight -> context.getString(R.string.enter_your_weight_in_unit)
        }
    }

    /**
     * The string returned here is the unit label shown next to the entered number. Mood and
     * Nutrition have no unit and yield an empty string.
     */
    fun getUnit(userDayActivity: MetricActivity): String {
        return when (userDayActivity.metricType) {
            MetricType.Steps -> context.getString(R.string.steps)
            MetricType.Mood -> ""
            MetricType.Nutrition -> ""
            MetricType.Water -> context.getString(R.string.glasses)
            MetricType.Mindfulness -> context.getString(R.string.sessions)
            MetricType.Sleep -> context.getString(R.string.hrs)
            MetricType.Exercise -> {
                // The Exercise branch expects a DayActivityDetail, because the cast throws for any
                // other type. It shows the short minutes label when the specification counts
                // minutes. Otherwise it shows the specification's per text, which is empty when
                // the specification is null.
                val dayActivityDetail = (userDayActivity as DayActivityDetail)
                if (dayActivityDetail.activitySpecification?.isMinutes == true) {
                    context.getString(R.string.minutes_short)
                } else {
                    dayActivityDetail.activitySpecification?.per.orEmpty()
                }
            }
            MetricType.Heart -> context.getString(R.string.beats_short)
            MetricType.Weight -> context.getString(getWeightUnitName())
        }
    }

    /**
     * Only Heart has a unit icon. Every other metric type returns null.
     */
    fun getUnitIcon(userDayActivity: MetricActivity): VmRes.DrawableRes? {
        return when (userDayActivity.metricType) {
            MetricType.Heart -> VmRes.DrawableRes(R.drawable.ic_icon_heart_bpm)
            else -> null
        }
    }


    fun getAddNumberFragmentButtonBackText(userDayActivity: MetricActivity) = when (userDayActivity) {
        is DayActivityDetail -> context.getString(R.string.exercise)
        else -> context.getString(R.string.log)
    }


    /**
     * Each branch casts to the type it needs. Exercise requires a DayActivityComposite, and the
     * other branches require a MetricActivity.
     */
    fun getFormattedValue(userDayActivity: TypedActivity): String {
        return when (userDayActivity.metricType) {
            MetricType.Steps -> {
                context.getString(R.string.value_steps, getStepsFormatted(userDayActivity as MetricActivity))
            }
            MetricType.Mood -> {
                (userDayActivity as MetricActivity).run {
                    val moodString = buildString {
                        // Mood values 1 to 5 index the list from terrible to awesome, so value 4
                        // gives index 3, "good". An out-of-range value yields an empty label. A
                        // non-blank note is then added after " | ", for example "good | slept
                        // well".
                        getMoodStrings().getOrElse(value - 1) { "" }.also { append(it) }

                        if (text.isNotNullOrBlank()) {
                            append(" | ")
                            append(text)
                        }
                    }

                    moodString
                }
            }
            MetricType.Nutrition -> {
                (userDayActivity as MetricActivity).run {
                    buildString {
                        // Picks the label of the item whose value equals the activity's value,
                        // falling back to defaultItem. Both the mapper result and the chosen
                        // textRes must be non-null, or the !! throws.
                        activityDvoMapper.getValueData(userDayActivity.metricType)!!.run {
                            val valueRes = items.firstOrNull { it.value == value }?.textRes ?: defaultItem.textRes
                            append(context.getString(valueRes!!))
                        }

                    }
                }
            }
            MetricType.Water -> {
                context.getString(R.string.value_glasses, (userDayActivity as MetricActivity).value)
            }
            MetricType.Mindfulness -> {
                context.getString(R.string.value_sessions, (userDayActivity as MetricActivity).value)
            }
            // The stored value is passed through totalMinuteToHour and totalMinuteToMinute as the
            // two format arguments of value_hrs.
            MetricType.Sleep ->
                context.getString(
                    R.string.value_hrs,
                    (userDayActivity as MetricActivity).value.totalMinuteToHour(),
                    (userDayActivity).value.totalMinuteToMinute()
                )
            MetricType.Exercise -> {
                (userDayActivity as DayActivityComposite).run {
                    buildString {
                        // Each detail gets its own line. The separator goes only before entries
                        // after the first, so there is no leading or trailing line break.
                        collection.forEachIndexed { index, dayActivityDetail ->
                            if (index != 0) {
                                append(System.lineSeparator())
                            }
                            append(getExerciseFormatted(dayActivityDetail))
                            append(" ")
                            append(getExerciseConvertedToStepsTextPart(dayActivityDetail))
                        }
                    }
                }
            }
            MetricType.Heart -> {
                context.getString(R.string.value_beats, (userDayActivity as MetricActivity).value)
            }
            MetricType.Weight -> context.getString(R.string.value_weight,
                (userDayActivity as MetricActivity).value,
                context.getString(getWeightUnitName()))
        }
    }

    /**
     * The order must stay from worst to best, because getFormattedValue indexes this list by mood
     * value minus one.
     */
    private fun getMoodStrings() = sequenceOf(R.string.terrible, R.string.sad, R.string.okay, R.string.good, R.string.awesome).map {
        context.getString(it)
    }.toList()

    /**
     * Uses US-locale integer grouping whatever the device locale, so 12345 becomes "12,345".
     */
    private fun getStepsFormatted(metric: MetricActivity): String {
        return metric.value.run {
            STEPS_NUMBER_FORMAT.format(this)
        }
    }

    private fun getExerciseConvertedToStepsTextPart(dayActivity: DayActivityDetail): String {
        // Multiplies the specification's equivalentSteps by the detail's minutes, with a null
        // specification counting as 0. For example, 100 × 30 gives 3000, shown as "3,000".
        return ((dayActivity.activitySpecification?.equivalentSteps ?: 0) * dayActivity.detail.minutes).run {
            context.getString(
                R.string.value_steps_converted_exercise, STEPS_CONVERTED_FROM_EXERCISE_NUMBER_FORMAT.format(this)
            )
        }
    }

    private fun getExerciseFormatted(dayActivity: DayActivityDetail): String {
        return dayActivity.run {
            var totalMinutes = value
            var hours = 0

            // Splits value into whole hours and leftover minutes. For example, 135 becomes 2 h 15
            // min, 120 uses the hours-only string, and 45 or 0 uses the minutes-only string.
            while (totalMinutes >= 60) {
                hours++
                totalMinutes -= 60
            }


            if (hours > 0 && totalMinutes > 0) {
                context.getString(R.string.value_exercise_hrs_min, name, hours, totalMinutes)
            } else if (hours > 0) {
                context.getString(R.string.value_exercise_hrs, name, hours)
            } else {
                context.getString(R.string.value_exercise_min, name, totalMinutes)
            }
        }
    }

    /**
     * when tests branches top to bottom, so a Steps instance returns empty before the later
     * branches are tried. For a DayActivityDetail, newValue is the number being entered, with null
     * treated as 0. With newValue 20 and equivalentSteps 150, the hint shows 20 and 3000. Any
     * other type throws IllegalArgumentException.
     */
    fun getApproximateStepsText(metricActivity: MetricActivity, newValue: Int?): String? = when (metricActivity) {
        is Steps -> ""
        is Metric -> getMetricApproximation(metricActivity)
        is DayActivityDetail -> {
            val equivalentSteps = metricActivity.activitySpecification?.equivalentSteps ?: 0
            val per = metricActivity.activitySpecification?.per.orEmpty()

            context.getString(R.string.some_minutes_approx_to_steps, newValue ?: 0, per, equivalentSteps * (newValue ?: 0))
        }
        else -> throw java.lang.IllegalArgumentException()
    }

    /**
     * Only Mood and Water produce hint text. Nutrition returns null rather than an empty string,
     * so callers can tell the two cases apart.
     */
    private fun getMetricApproximation(metric: Metric): String? = when (metric.metricType) {
        MetricType.Steps -> ""
        MetricType.Mood -> context.getString(R.string.what_word_best_describes_your_mood)
        MetricType.Nutrition -> null
        MetricType.Water -> context.getString(R.string.one_glass_is_eight_oz_twenty_five_cl)
        MetricType.Mindfulness -> ""
        MetricType.Sleep -> ""
        MetricType.Exercise -> ""
        MetricType.Heart -> ""
        MetricType.Weight -> ""
    }

    /**
     * Reads isMetric at call time, so the unit follows the current value of the flag.
     */
    @StringRes
    private fun getWeightUnitName() = if (isMetric) R.string.weight_kg else R.string.weight_lb

    companion object {
        /**
         * Both constants point to the same NumberFormat instance, so step counts and
         * exercise-converted steps are formatted identically.
         */
        private val STEPS_NUMBER_FORMAT = NumberFormat.getIntegerInstance(Locale.US)
        private val STEPS_CONVERTED_FROM_EXERCISE_NUMBER_FORMAT = STEPS_NUMBER_FORMAT
    }
}
