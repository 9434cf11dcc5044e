/*
 * Declares date-keyed storage for a user's daily activity. It covers posting metrics, activity
 * details, steps and images; reading activity minutes and a stream of day activities; and deleting
 * or editing per-day data. Almost every call returns an RxJava type, so its work runs only when
 * subscribed.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.DayActivityDetail
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.Steps
import com.ixviro.domain.model.UserDayActivityList
import com.ixviro.domain.model.response.PostImageResponse
import com.ixviro.domain.model.response.PostStepsResponse
import com.ixviro.domain.model.response.SimpleResponse

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File
import java.util.Date

interface UserActivityRepository {

    fun postMetric(metric: Metric, date: Date): Single<SimpleResponse>

    fun postDayActivityDetail(dayActivityDetail: DayActivityDetail, date: Date): Single<PostStepsResponse>

    fun postSteps(step: Steps, date: Date): Single<PostStepsResponse>

    fun postImage(image: File, date: Date): Single<PostImageResponse>

    /**
     * Returns a plain Int rather than an Rx type, so the caller gets the value directly on the
     * calling thread.
     */
    fun getActivityMinutes(date: Date): Int

    /**
     * A Flowable may emit more than once, so subscribers can receive successive lists for the same
     * date.
     */
    fun getUserDayActivities(date: Date): Flowable<UserDayActivityList>

    fun deleteMetric(metric: Metric, date: Date): Completable

    fun delete(dayActivityDetail: DayActivityDetail, date: Date): Completable

    fun deleteSteps(date: Date): Completable

    fun deleteDayActivities(date: Date): Completable

    fun updateBlog(body: String, date: Date): Single<PostStepsResponse>

    fun updateVisibility(visibility: Int, date: Date): Single<PostStepsResponse>

    fun removeImage(date: Date): Completable

    /**
     * Takes no date, unlike the per-day deletions above.
     */
    fun clear(): Completable
}
