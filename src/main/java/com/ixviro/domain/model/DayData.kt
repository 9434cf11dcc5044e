/*
 * Holds one journal day: step totals, goal, image, blog text, activity details, visibility,
 * comment settings and optional metric values. Step count, activity count and date are read out of
 * stepData when the object is built. The other checks (recorded data, goal reached, commenting,
 * present metrics) are derived from these immutable values. getEmpty builds a blank day for a
 * given date.
 */
package com.ixviro.domain.model

import com.ixviro.presentation.utils.format.DateFormat
import java.io.Serializable
import java.util.Date

data class DayData(
    val journalId: Long?,
    val stepData: StepData,
    val dataGoal: Long,
    val dataImage: String?,
    val dataBlog: String?,
    val dataActivitiesDetail: List<ActivityDetail>,
    val visibility: Int,
    val commentCount: Long,
    val commentsAllowed: Boolean,
    val water: MetricValue?,
    val weight: MetricValue?,
    val heart: MetricValue?,
    val nutrition: MetricValue?,
    val sleep: MetricValue?,
    val mood: MetricValue?,
    val mindfulness: MetricValue?,
) : Serializable {

    /**
     * Set at construction from stepData, so a copy made with a different stepData gets fresh
     * values.
     */
    val dataSteps: Long = stepData.steps
    val dataActivities: Long = stepData.activities
    val dataDate: Date = stepData.created

    companion object {

        /**
         * Zero goal, visibility 0 (private), no journal id and no metrics; by default the date is
         * the current moment.
         */
        fun getEmpty(date: Date = Date()): DayData {
            return DayData(
                journalId = null,
                stepData = StepData(
                    created = date,
                    steps = 0,
                    activities = 0,
                ),
                dataGoal = 0,
                dataImage = null,
                dataBlog = null,
                dataActivitiesDetail = emptyList(),
                visibility = 0,
                commentCount = 0,
                commentsAllowed = false,
                water = null,
                weight = null,
                heart = null,
                nutrition = null,
                sleep = null,
                mood = null,
                mindfulness = null,
            )
        }
    }

    fun dataHasBeenRecorded(): Boolean {
        // Metric values alone do not count as recorded. Only positive steps plus activities, or a
        // non-empty image or blog, do.
        return (dataSteps + dataActivities > 0) || (!dataImage.isNullOrEmpty()) || (!dataBlog.isNullOrEmpty())
    }

    fun hasMetrics(): Boolean {
        return metrics.isNotEmpty()
    }

    val month: String
        get() = DateFormat.getMonthFormat().format(dataDate)

    val day: String
        get() = DateFormat.getDayFormat().format(dataDate)

    fun isCurrentDayGoalAchieved(): Boolean {
        // Example: 8000 steps plus 2500 activities against a goal of 10000 gives true.
        return totalActivity >= dataGoal
    }

    /**
     * Built once on first access, in this fixed order. Each health metric is listed only when
     * present with a value above zero. Steps need dataSteps above zero, and Exercise needs at
     * least one activity detail.
     */
    val metrics: List<MetricType> by lazy {
        listOfNotNull(
            MetricType.Water.takeIf { water != null && water.value > 0 },
            MetricType.Sleep.takeIf { sleep != null && sleep.value > 0 },
            MetricType.Nutrition.takeIf { nutrition != null && nutrition.value > 0 },
            MetricType.Mood.takeIf { mood != null && mood.value > 0 },
            MetricType.Mindfulness.takeIf { mindfulness != null && mindfulness.value > 0 },
            MetricType.Heart.takeIf { heart != null && heart.value > 0 },
            MetricType.Weight.takeIf { weight != null && weight.value > 0 },
            MetricType.Steps.takeIf { dataSteps > 0 },
            MetricType.Exercise.takeIf { dataActivitiesDetail.isNotEmpty() }
        )
    }

    fun canComment(): Boolean {
        // All three conditions must hold: comments allowed, not private, and a journal id exists.
        return commentsAllowed && !isPrivate() && journalId != null
    }

    val totalActivity: Long
        get() = dataSteps + dataActivities

    fun getGoal(): Int {
        try {
            return dataGoal.toInt()
        } catch (e: NumberFormatException) {
            return 0
        }
    }

    fun isPrivate(): Boolean {
        // Any visibility other than 0 counts as not private.
        return visibility == 0
    }
}
