/*
 * Exposes activity operations by forwarding each one to ActivityRepository, passing the arguments
 * through as given. Only getUserDayActivities also reads UserProfileRepository, loading the
 * current user before asking for that day's activities. Most methods suspend. getUserDayActivities
 * and getActivityMinutes do not, and getUserDayActivities defers all of its work until its flow is
 * collected.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.DayActivityDetail
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricPost
import com.ixviro.domain.model.MoodValues
import com.ixviro.domain.model.Steps
import com.ixviro.domain.model.UserDayActivityList
import com.ixviro.domain.repository.ActivityRepository
import com.ixviro.domain.repository.UserProfileRepository
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ActivityInteractor(
    private val activityRepository: ActivityRepository,
    private val userProfileRepository: UserProfileRepository,
) {
    suspend fun postSteps(
        steps: Steps,
        date: Date,
    ) = activityRepository.postSteps(steps, date)

    suspend fun postDayActivityDetail(dayActivityDetail: DayActivityDetail, date: Date) =
        activityRepository.postDayActivityDetail(dayActivityDetail, date)

    /**
     * This is a cold flow. Every collection fetches the user again, then relays all values of the
     * repository flow for that date and user.
     */
    fun getUserDayActivities(
        date: Date,
    ): Flow<UserDayActivityList> = flow {
        val user = userProfileRepository.getUser()
        emitAll(activityRepository.getUserDayActivities(date, user))
    }

    /**
     * Unlike the expression-bodied methods, this returns nothing to the caller.
     */
    suspend fun postImage(image: File, date: Date) {
        activityRepository.postImage(image, date)
    }

    suspend fun removeImage(date: Date) {
        activityRepository.removeImage(date)
    }

    suspend fun postMetric(metricPost: MetricPost) =
        activityRepository.postMetric(metricPost)

    suspend fun postMetricMultiple(list: List<MetricPost>) =
        activityRepository.postMetricMultiple(list)

    suspend fun updateBlog(blog: String, date: Date) = activityRepository.updateBlog(blog, date)

    suspend fun updateVisibility(visibility: Int, date: Date) =
        activityRepository.updateVisibility(visibility, date)

    suspend fun delete(dayActivityDetail: DayActivityDetail, date: Date) =
        activityRepository.delete(dayActivityDetail, date)

    suspend fun deleteDayActivities(date: Date) = activityRepository.deleteDayActivities(date)

    suspend fun deleteSteps(date: Date) = activityRepository.deleteSteps(date)

    suspend fun deleteMetric(metric: Metric, date: Date) =
        activityRepository.deleteMetric(metric, date)

    /**
     * This call does not suspend, and the repository's result is handed back as is.
     */
    fun getActivityMinutes(date: Date) = activityRepository.getActivityMinutes(date)

    /**
     * Clearing goes only through activityRepository, so the profile repository is left untouched.
     */
    suspend fun clear() = activityRepository.clear()

    suspend fun getMoodValues(): MoodValues = activityRepository.getMoodValues()
}
