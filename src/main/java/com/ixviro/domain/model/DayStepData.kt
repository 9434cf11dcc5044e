/*
 * Holds one day's tracked data, read by Gson from snake_case keys: steps, activity totals, goal,
 * blog content, visibility and optional health metrics. Helpers derive totals and goal state from
 * these fields. getMetrics returns the metric types that have a recorded value. prepareData builds
 * that list on first use and keeps it in a private cache.
 */
package com.ixviro.domain.model

import com.google.gson.annotations.SerializedName
import com.ixviro.presentation.utils.format.DateFormat
import java.io.Serializable
import java.util.Date

/**
 * Only constructor properties take part in equals, hashCode and copy, so the metrics cache is
 * ignored by them, and a copy starts with an empty cache.
 */
data class DayStepData(
    @SerializedName("data_steps")
    var dataSteps: Long = 0L,
    @SerializedName("data_activities")
    val dataActivities: Long = 0L,
    @SerializedName("data_date")
    var dataDate: Date? = null,
    @SerializedName("data_goal")
    val dataGoal: Long = 0L,
    @SerializedName("data_image")
    val dataImage: String? = null,
    @SerializedName("data_blog")
    val dataBlog: String? = null,
    @SerializedName("data_activities_detail")
    val dataActivitiesDetail: LinkedHashMap<String, ActivityDetail>? = null,
    @SerializedName("visibility")
    var visibilty: Int = 0,
    @SerializedName("data_blog_comments")
    val commentCount: Long = 0,
    @SerializedName("water")
    val water: MetricValue? = null,
    @SerializedName("weight")
    val weight: MetricValue? = null,
    @SerializedName("heart")
    val heart: MetricValue? = null,
    @SerializedName("nutrition")
    val nutrition: MetricValue? = null,
    @SerializedName("sleep")
    val sleep: MetricValue? = null,
    @SerializedName("mood")
    val mood: MetricValue? = null,
    @SerializedName("mindfulness")
    val mindfulness: MetricValue? = null,
    @SerializedName("allow_comments")
    val commentsAllowed: Boolean = false,
) : Serializable {

    /**
     * Long.toInt keeps only the low 32 bits, so a goal above Int.MAX_VALUE comes out wrapped, not
     * clamped.
     */
    val goal: Int
        get() {
            return try {
                dataGoal.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        }

    /**
     * True when steps plus activities is positive, or when the image or blog text is non-null and
     * non-empty. For example, 0 steps, 0 activities, image "" and blog null give false.
     */
    fun dataHasBeenRecorded() =
        dataSteps + dataActivities > 0 ||
            dataImage?.isEmpty()?.not() ?: false ||
            dataBlog?.isEmpty()?.not() ?: false


    /**
     * Converted activity steps also count. With 0 steps and one detail whose convertedSteps is
     * 120, this returns true. A null or empty detail map returns false.
     */
    fun hasAnyStepActivity(): Boolean {
        if (dataSteps > 0) return true
        dataActivitiesDetail?.let { details ->
            details.keys.forEach { key ->
                val info = details[key]!!
                if (info.convertedSteps > 0) {
                    return true
                }
            }
        }
        return false
    }

    val totalActivity: Long
        get() = dataSteps + dataActivities

    /**
     * Null means the list is not built yet. Once it is set, prepareData leaves it as it is, so
     * later changes to dataSteps do not show up in it.
     */
    private var metrics: MutableList<MetricType>? = null
    fun hasMetrics() = getMetrics().isNotEmpty()
    fun getMetrics(): List<MetricType> {
        prepareData()
        return metrics!!
    }

    val month: String
        get() {
            return DateFormat.getMonthFormat().format(dataDate)
        }

    val day: String
        get() {
            return DateFormat.getDayFormat().format(dataDate)
        }

    /**
     * Compares steps plus activities with the raw Long goal. For example, 6000 steps and 4000
     * activities meet a goal of 10000.
     */
    fun isCurrentDayGoalAchieved(): Boolean {
        val totalActivity = totalActivity
        return totalActivity >= dataGoal
    }

    val isPrivate: Boolean
        get() {
            // Only visibility 0 is private, and every other value counts as not private.
            return visibilty == 0
        }

    /**
     * Builds the list once, in a fixed order: Water, Sleep, Nutrition, Mood, Mindfulness, Heart,
     * Weight, then Steps and Exercise. Each health metric is added only when it is present with a
     * value above zero.
     */
    fun prepareData() {
        if (metrics != null) return
        metrics = ArrayList()

        // Collect the metric types that have a recorded value
        water?.let {
            if (it.value > 0) {
                metrics!!.add(MetricType.Water)
            }
        }

        sleep?.let {
            if (it.value > 0) {
                metrics!!.add(MetricType.Sleep)
            }
        }

        nutrition?.let {
            if (it.value > 0) {
                metrics!!.add(MetricType.Nutrition)
            }
        }

        mood?.let {
            if (it.value > 0) {
                metrics!!.add(MetricType.Mood)
            }
        }

        mindfulness?.let {
            if (it.value > 0) {
                metrics!!.add(MetricType.Mindfulness)
            }
        }

        heart?.let {
            if (it.value > 0) {
                metrics!!.add(MetricType.Heart)
            }
        }

        weight?.let {
            if (it.value > 0) {
                metrics!!.add(MetricType.Weight)
            }
        }

        if(dataSteps>0)
            metrics!!.add(MetricType.Steps)
        // Exercise needs only a non-empty detail map, even if every entry has zero converted
        // steps.
        if(dataActivitiesDetail?.isNotEmpty() ?: false)
            metrics!!.add(MetricType.Exercise)
    }

    companion object {
        /**
         * Every field except the date keeps its default, so the day has no steps, goal or metrics,
         * and visibility 0 makes it private.
         */
        fun getEmpty(date: Date = Date()): DayStepData {
            return DayStepData(dataDate = date)
        }
    }

}
