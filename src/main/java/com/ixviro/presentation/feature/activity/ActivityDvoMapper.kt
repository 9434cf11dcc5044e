/*
 * Turns domain activity data into display objects for the activity screen: a set of seven-day
 * charts, one per metric, and the input control used to enter one metric value.
 * toActivityChartItemDvo drives the chart path. It fills a week of DayData, builds the Steps bar
 * chart itself, and sends the other metrics except Exercise through getChartItemDvo. That method
 * reads values with getMetricValue, sizes the axis with getDefaultMax and picks a bar or line
 * constructor through ChartItemDvoFactory. toAddNumber picks the input control by metric type and
 * takes icon tables from getValueData. The class keeps no state, so its methods can be called in
 * any order.
 */
package com.ixviro.presentation.feature.activity

import com.ixviro.R
import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricActivity
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.MetricValue
import com.ixviro.domain.model.MoodValues
import com.ixviro.domain.model.User
import com.ixviro.presentation.feature.activity.add.number.AddNumberDataDvo
import com.ixviro.presentation.feature.activity.add.number.AddNumberDvo
import com.ixviro.presentation.utils.copy
import com.ixviro.presentation.utils.toDate
import com.ixviro.presentation.utils.toLocalDate
import com.ixviro.presentation.utils.toVmResStr
import com.ixviro.presentation.utils.extensions.orDef
import com.ixviro.presentation.utils.extensions.totalMinuteToHour
import java.util.Date
import kotlin.math.roundToInt
import org.threeten.bp.LocalDate

@Suppress("WeakerAccess")
class ActivityDvoMapper {

    /**
     * Returns exactly seven entries, one per day from currentPeriod. Each is the stored DayData
     * for that day, or DayData.getEmpty for a missing day, so a null map gives seven empty days.
     * Keys are turned into LocalDate first. If two Dates fall on the same day, mapKeys keeps the
     * later one in iteration order. Entries outside the week are ignored.
     */
    private fun getStepsDataByPeriod(
        stepsData: Map<Date, DayData>?,
        currentPeriod: LocalDate,
    ): List<DayData> =
        stepsData
            ?.mapKeys { it.key.toLocalDate() }
            .orEmpty()
            .let { mappedFitDataMap ->
                val fromDate = currentPeriod.copy()
                // One week of consecutive days starting at the period start
                sequence { repeat(7) { yield(fromDate.plusDays(it.toLong())) } }
                    .map { mappedFitDataMap.getOrElse(it) { DayData.getEmpty(it.toDate()) } }
                    .toList()
            }

    /**
     * Reads the value and goal pair a metric stores on a day; null means the day has none. Steps
     * and Exercise throw, so callers must keep those two types away from this method.
     * toActivityChartItemDvo does this by building Steps directly and leaving Exercise out.
     */
    private fun getMetricValue(
        dayData: DayData,
        type: MetricType,
    ): MetricValue? =
        when (type) {
            MetricType.Steps, MetricType.Exercise -> throw IllegalArgumentException()
            MetricType.Heart -> dayData.heart
            MetricType.Nutrition -> dayData.nutrition
            MetricType.Water -> dayData.water
            MetricType.Mood -> dayData.mood
            // Sleep is the only type whose value and goal pass through totalMinuteToHour before
            // charting. A null goal stays null.
            MetricType.Sleep -> dayData.sleep?.run {
                MetricValue(value.totalMinuteToHour(), goal?.totalMinuteToHour())
            }
            MetricType.Mindfulness -> dayData.mindfulness
            MetricType.Weight -> {
                dayData.weight
            }
        }

    /**
     * Builds one point per day, with x as the day index 0 to 6. defaultGoal is the first goal
     * found in the week, and a day without a goal borrows it. For example, goals [null, 8, null,
     * ...] give every day goal 8. With no goal anywhere, the goal is 0.
     */
    private fun getItems(list: List<DayData>, type: MetricType): List<ActivityChartItemDvo.Item> {
        val defaultGoal = list.firstNotNullOfOrNull { getMetricValue(it, type)?.goal } ?: 0f
        return list.mapIndexed { index, dayData ->
            val metricValue = getMetricValue(dayData, type)
            // A value of zero or below becomes a null y, so that day draws no point instead of a
            // zero. This differs from the Steps chart, which plots raw values.
            ActivityChartItemDvo.Item(
                date = dayData.dataDate,
                x = index.toFloat(),
                y = metricValue?.value?.takeIf { it > 0 }?.run { toFloat() },
                goal = metricValue?.goal ?: defaultGoal,
            )
        }
    }

    /**
     * Steps, Exercise, Water, Sleep and Mindfulness draw as bars and the rest as lines. Each
     * branch passes a constructor reference as the fun interface, so BarChart and LineChart must
     * accept create's parameters in the same order.
     */
    private fun getChartItemDvoFactory(type: MetricType): ChartItemDvoFactory =
        when (type) {
            MetricType.Steps, MetricType.Exercise, MetricType.Water,
            MetricType.Sleep, MetricType.Mindfulness,
            ->
                ChartItemDvoFactory(ActivityChartItemDvo::BarChart)
            MetricType.Heart, MetricType.Nutrition,
            MetricType.Mood, MetricType.Weight,
            ->
                ChartItemDvoFactory(ActivityChartItemDvo::LineChart)
        }

    /**
     * Gives the lowest y-axis maximum per type; getChartItemDvo raises it when the data go higher.
     * Weight uses the larger floor when isMetric is false. Like getMetricValue, it throws for
     * Steps and Exercise.
     */
    @Suppress("LongParameterList", "CyclomaticComplexMethod")
    private fun getDefaultMax(type: MetricType, isMetric: Boolean): Int =
        when (type) {
            MetricType.Steps, MetricType.Exercise -> throw IllegalArgumentException()
            MetricType.Heart -> 130
            MetricType.Nutrition -> 12
            MetricType.Water -> 16
            MetricType.Mood -> 5
            MetricType.Sleep -> 16
            MetricType.Mindfulness -> 20
            MetricType.Weight -> if (isMetric) 200 else 500
        }

    private fun getChartItemDvo(
        list: List<DayData>,
        type: MetricType,
        checkedType: MetricType,
        isMetric: Boolean,
    ) = run {
        val items = getItems(list, type)
        // Takes the larger of the floor and the week's highest y-or-goal, rounded to the nearest
        // int. Example: a Heart peak of 142.6 gives max(143, 130) = 143, while Water peaking at 10
        // with goal 8 gives max(10, 16) = 16. Every item has a non-null goal, so the per-item list
        // is never empty and max() cannot throw. orDef(0) only matters for an empty item list.
        val maxY =
            maxOf(
                items.asSequence()
                    .map { listOfNotNull(it.y, it.goal).max() }
                    .maxOrNull()
                    ?.roundToInt()
                    .orDef(0),
                getDefaultMax(type, isMetric),
            )
        // min is always 0. isChecked is true only for the chart whose type equals checkedType.
        getChartItemDvoFactory(type).create(
            metricType = type,
            isChecked = type == checkedType,
            min = 0,
            max = maxY,
            items = items,
        )
    }

    /**
     * Returns the Steps chart first, then the other metrics in MetricType declaration order,
     * without Exercise. A null user counts as non-metric for the Weight axis floor.
     */
    @Suppress("LongParameterList", "LongMethod")
    fun toActivityChartItemDvo(
        stepsData: Map<Date, DayData>?,
        currentPeriod: LocalDate,
        user: User?,
        checkedType: MetricType,
    ) = getStepsDataByPeriod(stepsData, currentPeriod).run {
        // Steps is built directly, not through the factory, because it has no fixed max and also
        // carries itemsSecond from totalActivity. A missing dataDate is replaced with the
        // current time.
        val metricType = MetricType.Steps
        // y is taken as is, so a day with zero steps plots 0 rather than a gap. itemsFirst and
        // itemsSecond share dates, x and goal, and differ only in y.
        val steps =
            ActivityChartItemDvo.BarChart(
                metricType = metricType,
                isChecked = checkedType == metricType,
                min = 0,
                max = null,
                itemsFirst = mapIndexed { index, dayData ->
                    ActivityChartItemDvo.Item(
                        date = dayData.dataDate ?: Date(),
                        x = index.toFloat(),
                        y = dayData.dataSteps.toFloat(),
                        goal = dayData.dataGoal.toFloat(),
                    )
                },
                itemsSecond = mapIndexed { index, dayData ->
                    ActivityChartItemDvo.Item(
                        date = dayData.dataDate ?: Date(),
                        x = index.toFloat(),
                        y = dayData.totalActivity.toFloat(),
                        goal = dayData.dataGoal.toFloat(),
                    )
                },
            )

        // Exercise must stay out of this list, because getMetricValue and getDefaultMax throw for
        // it and would abort the whole mapping.
        listOf(steps) +
            (MetricType.values().toList() - MetricType.Steps - MetricType.Exercise)
                .map { getChartItemDvo(this, it, checkedType, user?.metricSystem ?: false) }
        }.filter {
            // Steps always survives. Every other chart is kept only when wellnessMetricsOn is
            // true, so a null user sees Steps alone.
            return@filter it.metricType == MetricType.Steps || user?.wellnessMetricsOn == true
        }

    /**
     * Is suspend only because isStepsManualEntryAllowed is. That lambda runs only for Steps.
     * Steps, Exercise, Heart, Weight and Mood pass the raw value, while the pickers and
     * Nutrition's slider use coercedValue.
     */
    @SuppressWarnings("LongMethod")
    suspend fun toAddNumber(
        userDayActivity: MetricActivity,
        moodValues: MoodValues?,
        isStepsManualEntryAllowed: suspend () -> Boolean,
    ): AddNumberDvo {
        val metricType = userDayActivity.metricType

        return when (metricType) {
            // Steps is editable only when the lambda returns true; Exercise, Heart and Weight
            // below are always editable.
            MetricType.Steps -> {
                AddNumberDvo.Number(
                    value = userDayActivity.value,
                    mutable = isStepsManualEntryAllowed.invoke(),
                )
            }
            MetricType.Exercise -> {
                AddNumberDvo.Number(
                    value = userDayActivity.value,
                    mutable = true,
                )
            }
            MetricType.Heart, MetricType.Weight -> {
                AddNumberDvo.Number(
                    value = userDayActivity.value,
                    mutable = true,
                )
            }
            // getValueData returns data for both types: Water icons cover 0 to 8 and Mindfulness
            // icons cover 0 to 5.
            MetricType.Water, MetricType.Mindfulness -> {
                AddNumberDvo.NumberPicker(
                    value = userDayActivity.coercedValue,
                    minValue = userDayActivity.minValue,
                    maxValue = userDayActivity.maxValue,
                    dataDvo = getValueData(metricType),
                )
            }
            MetricType.Sleep -> {
                AddNumberDvo.TimePicker(
                    value = userDayActivity.coercedValue,
                )
            }
            // moodValues must be non-null for Mood, or this throws NullPointerException. The
            // selected tag comes from the activity's text.
            MetricType.Mood -> {
                AddNumberDvo.RadioGroup(
                    value = userDayActivity.value,
                    selectedTag = userDayActivity.text,
                    items = moodValues!!.toAddNumberDvoRadioGroupItem(),
                )
            }
            MetricType.Nutrition -> {
                // An empty Metric starts the slider at 5, the same value as Nutrition's
                // defaultItem. Activities that are not Metric, or are not empty, use coercedValue.
                // The !! below cannot fail, because getValueData always builds data for Nutrition.
                val currentValue =
                    if ((userDayActivity as? Metric)?.isEmpty() == true) {
                        5
                    } else {
                        userDayActivity.coercedValue
                    }
                AddNumberDvo.Slider(
                    value = currentValue,
                    minValue = userDayActivity.minValue,
                    maxValue = userDayActivity.maxValue,
                    dataDvo = getValueData(metricType)!!,
                )
            }
        }
    }

    /**
     * Supplies icon tables for the picker and slider types; any other type gets null. Nutrition
     * items carry text as well as icons and name a defaultItem, while Water and Mindfulness carry
     * icons only.
     */
    @Suppress("detekt.LongMethod", "detekt.CyclomaticComplexMethod")
    fun getValueData(metricType: MetricType): AddNumberDataDvo? =
        when (metricType) {
            // Ten items valued 1 to 10, each with a matching icon and string.
            MetricType.Nutrition -> {
                AddNumberDataDvo(
                    items = listOf(
                        AddNumberDataDvo.Item(
                            value = 1,
                            iconRes = R.drawable.ic_nutrition_01,
                            textRes = R.string.nutrition_1,
                        ),
                        AddNumberDataDvo.Item(
                            value = 2,
                            iconRes = R.drawable.ic_nutrition_02,
                            textRes = R.string.nutrition_2,
                        ),
                        AddNumberDataDvo.Item(
                            value = 3,
                            iconRes = R.drawable.ic_nutrition_03,
                            textRes = R.string.nutrition_3,
                        ),
                        AddNumberDataDvo.Item(
                            value = 4,
                            iconRes = R.drawable.ic_nutrition_04,
                            textRes = R.string.nutrition_4,
                        ),
                        AddNumberDataDvo.Item(
                            value = 5,
                            iconRes = R.drawable.ic_nutrition_05,
                            textRes = R.string.nutrition_5,
                        ),
                        AddNumberDataDvo.Item(
                            value = 6,
                            iconRes = R.drawable.ic_nutrition_06,
                            textRes = R.string.nutrition_6,
                        ),
                        AddNumberDataDvo.Item(
                            value = 7,
                            iconRes = R.drawable.ic_nutrition_07,
                            textRes = R.string.nutrition_7,
                        ),
                        AddNumberDataDvo.Item(
                            value = 8,
                            iconRes = R.drawable.ic_nutrition_08,
                            textRes = R.string.nutrition_8,
                        ),
                        AddNumberDataDvo.Item(
                            value = 9,
                            iconRes = R.drawable.ic_nutrition_09,
                            textRes = R.string.nutrition_9,
                        ),
                        AddNumberDataDvo.Item(
                            value = 10,
                            iconRes = R.drawable.ic_nutrition_10,
                            textRes = R.string.nutrition_10,
                        ),
                    ),
                    defaultItem = AddNumberDataDvo.Item(
                        value = 5,
                        iconRes = R.drawable.ic_nutrition_05,
                        textRes = R.string.nutrition_5,
                    ),
                )
            }
            MetricType.Water -> {
                AddNumberDataDvo(
                    items = listOf(
                        AddNumberDataDvo.Item(
                            value = 0,
                            iconRes = R.drawable.ic_water_droplet_00,
                        ),
                        AddNumberDataDvo.Item(
                            value = 1,
                            iconRes = R.drawable.ic_water_droplet_01,
                        ),
                        AddNumberDataDvo.Item(
                            value = 2,
                            iconRes = R.drawable.ic_water_droplet_02,
                        ),
                        AddNumberDataDvo.Item(
                            value = 3,
                            iconRes = R.drawable.ic_water_droplet_03,
                        ),
                        AddNumberDataDvo.Item(
                            value = 4,
                            iconRes = R.drawable.ic_water_droplet_04,
                        ),
                        AddNumberDataDvo.Item(
                            value = 5,
                            iconRes = R.drawable.ic_water_droplet_05,
                        ),
                        AddNumberDataDvo.Item(
                            value = 6,
                            iconRes = R.drawable.ic_water_droplet_06,
                        ),
                        AddNumberDataDvo.Item(
                            value = 7,
                            iconRes = R.drawable.ic_water_droplet_07,
                        ),
                        AddNumberDataDvo.Item(
                            value = 8,
                            iconRes = R.drawable.ic_water_droplet_08,
                        ),
                    ),
                )
            }
            MetricType.Mindfulness -> {
                AddNumberDataDvo(
                    items = listOf(
                        AddNumberDataDvo.Item(
                            value = 0,
                            iconRes = R.drawable.ic_flower_00,
                        ),
                        AddNumberDataDvo.Item(
                            value = 1,
                            iconRes = R.drawable.ic_flower_01,
                        ),
                        AddNumberDataDvo.Item(
                            value = 2,
                            iconRes = R.drawable.ic_flower_02,
                        ),
                        AddNumberDataDvo.Item(
                            value = 3,
                            iconRes = R.drawable.ic_flower_03,
                        ),
                        AddNumberDataDvo.Item(
                            value = 4,
                            iconRes = R.drawable.ic_flower_04,
                        ),
                        AddNumberDataDvo.Item(
                            value = 5,
                            iconRes = R.drawable.ic_flower_05,
                        ),
                    ),
                )
            }
            else -> null
        }

    /**
     * Items are listed from 5 down to 1 and are all created unchecked. Each value is paired with
     * the matching field of MoodValues.
     */
    private fun MoodValues.toAddNumberDvoRadioGroupItem() =
        listOf(
            AddNumberDvo.RadioGroup.Item(
                iconRes = R.drawable.ic_icon_awesome_on,
                name = toVmResStr(R.string.awesome),
                isChecked = false,
                value = 5,
                tags = awesome,
            ),
            AddNumberDvo.RadioGroup.Item(
                iconRes = R.drawable.ic_icon_good_on,
                name = toVmResStr(R.string.good),
                isChecked = false,
                value = 4,
                tags = good,
            ),
            AddNumberDvo.RadioGroup.Item(
                iconRes = R.drawable.ic_icon_okay_on,
                name = toVmResStr(R.string.okay),
                isChecked = false,
                value = 3,
                tags = okay,
            ),
            AddNumberDvo.RadioGroup.Item(
                iconRes = R.drawable.ic_icon_sad_on,
                name = toVmResStr(R.string.sad),
                isChecked = false,
                value = 2,
                tags = sad,
            ),
            AddNumberDvo.RadioGroup.Item(
                iconRes = R.drawable.ic_icon_terrible_on,
                name = toVmResStr(R.string.terrible),
                isChecked = false,
                value = 1,
                tags = terrible,
            ),
        )

    /**
     * A single-method interface, so getChartItemDvoFactory can pass the BarChart or LineChart
     * constructor reference through SAM conversion. min and max are nullable here, though
     * getChartItemDvo always passes 0 and a computed max.
     */
    private fun interface ChartItemDvoFactory {
        fun create(
            metricType: MetricType,
            isChecked: Boolean,
            min: Int?,
            max: Int?,
            items: List<ActivityChartItemDvo.Item>,
        ): ActivityChartItemDvo
    }
}
