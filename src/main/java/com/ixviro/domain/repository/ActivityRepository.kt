/*
 * Reads and changes a user's daily activity record, keyed by Date. It offers a Flow of one day's
 * activities, plus suspending writes for steps, metrics, image, day detail, blog text and
 * visibility, and matching deletes.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.DayActivityDetail
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricPost
import com.ixviro.domain.model.MoodValues
import com.ixviro.domain.model.Steps
import com.ixviro.domain.model.User
import com.ixviro.domain.model.UserDayActivityList
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface ActivityRepository {
    /**
     * Returns a Flow rather than a value, so a collector may receive more than one list for the
     * same date and user.
     */
    fun getUserDayActivities(date: Date, user: User): Flow<UserDayActivityList>

    suspend fun postSteps(steps: Steps, date: Date)
    suspend fun postMetric(metricPost: MetricPost)
    suspend fun postMetricMultiple(list: List<MetricPost>)
    suspend fun deleteSteps(date: Date)
    suspend fun postImage(image: File, date: Date)
    suspend fun removeImage(date: Date)
    suspend fun postDayActivityDetail(dayActivityDetail: DayActivityDetail, date: Date)
    suspend fun updateBlog(blog: String, date: Date)
    suspend fun updateVisibility(visibility: Int, date: Date)
    suspend fun deleteDayActivities(date: Date)

    suspend fun getMoodValues(): MoodValues

    suspend fun delete(dayActivityDetail: DayActivityDetail, date: Date)

    suspend fun deleteMetric(metric: Metric, date: Date)

    /**
     * clear and getActivityMinutes do not suspend, so they run and return on the calling thread.
     */
    fun clear()

    fun getActivityMinutes(date: Date): Int

}
