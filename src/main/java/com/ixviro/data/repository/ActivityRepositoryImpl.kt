/*
 * Keeps each day's activity journal in an in-memory cache, sends every local edit to the journal
 * API, and republishes the edited day through one shared flow. Reads start in
 * getUserDayActivities, which fetches a day from the server, stores it in the cache under its
 * server-formatted date, and emits it into the replayed active flow. Most edit methods look the
 * day up in that cache, send a request built from it, change the cached list in place, and call
 * notifyActive, which re-emits the list only when the edited day is the one last emitted. A day
 * must therefore be loaded before it is edited: seven edits return without effect otherwise, and
 * four throw. Metric ranges and mood values are fetched once on first use and replayed afterwards.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.mapper.MetricRangesV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.MoodValuesV3ModelMapper
import com.ixviro.data.network.model.v3.request.StoreBulkJournalRequest
import com.ixviro.data.network.model.v3.request.StoreJournalRequest
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.DayActivityDetail
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricPost
import com.ixviro.domain.model.MetricRanges
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.MoodValues
import com.ixviro.domain.model.Steps
import com.ixviro.domain.model.User
import com.ixviro.domain.model.UserBlog
import com.ixviro.domain.model.UserDayActivityList
import com.ixviro.domain.repository.ActivityRepository
import com.ixviro.domain.repository.ExerciseRepository
import com.ixviro.domain.repository.JournalRepository
import com.ixviro.presentation.utils.DateTimeFormatter
import com.ixviro.presentation.utils.toDate
import com.ixviro.presentation.utils.toLocalDate
import com.ixviro.presentation.utils.extensions.toRequestBody
import com.ixviro.presentation.utils.format.DateFormat

import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

import okhttp3.MultipartBody

import timber.log.Timber

class ActivityRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val moodValuesV3ModelMapper: MoodValuesV3ModelMapper,
    private val metricRangesV3ModelMapper: MetricRangesV3ModelMapper,
    internal val journalRepository: JournalRepository,
    internal val exerciseRepository: ExerciseRepository,
    private val coroutineScope: CoroutineScope,
) : ActivityRepository {
    /**
     * Holds the last emitted day list for every collector of getUserDayActivities. With replay 1
     * and DROP_OLDEST, emit never suspends, and a new collector gets only the latest list,
     * whichever day it belongs to.
     */
    private val active =
        MutableSharedFlow<UserDayActivityList>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The edit methods change these lists in place, and notifyActive emits the same objects, so
     * the cache and active share instances.
     */
    private val cache = hashMapOf<String, UserDayActivityList>()

    private fun getFromCache(date: Date): UserDayActivityList? {
        val strDate = DateFormat.getServerFormat().format(date)
        return cache[strDate]
    }

    private fun updateCache(userDayActivityList: UserDayActivityList) {
        val strDate = DateFormat.getServerFormat().format(userDayActivityList.date)
        cache[strDate] = userDayActivityList
    }

    /**
     * Passes no deletions, so the server receives every cached activity together with the current
     * steps, text and visibility.
     */
    private suspend fun update(userDayActivityList: UserDayActivityList) {
        val request = buildStoreJournalRequest(userDayActivityList, emptySet())

        apiV3Service.updateJournal(userDayActivityList.journalId.toString(), request)
    }

    /**
     * With deleted IDs, the activity list holds only those activities, each flagged for deletion;
     * without, it holds every cached activity. Example: activities 1 and 2, deleting {2}, sends
     * activity 2 with delete 1 and leaves activity 1 as it is on the server.
     */
    private fun buildStoreJournalRequest(
        userDayActivityList: UserDayActivityList,
        deletedActivityIds: Set<Long>,
    ): StoreJournalRequest {
        val activityDetails = userDayActivityList.getDayActivityDetails().map(GetActivityDetail)

        // When deleting, keep only the activities with the given IDs
        val activityData = if (deletedActivityIds.isNotEmpty()) {
            val lookup = ActivityDetailLookup(activityDetails.associateBy { it.activityId })
            // mapNotNull drops IDs that have no matching activity instead of failing.
            deletedActivityIds.mapNotNull(lookup).map(ActivityDataMapper(isDeletion = true))
        } else {
            activityDetails.map(ActivityDataMapper(isDeletion = false))
        }

        // Get steps and other properties
        val stepUserActivity = userDayActivityList.getList().firstOrNull(IsSteps) as Steps?

        // steps is always sent and is 0 when the list has no Steps entry.
        val steps = stepUserActivity?.value ?: 0
        val date = DateTimeFormatter.convertDateForRequest(userDayActivityList.date)
        // The blog entry is always in the list, even when empty.
        val blog = userDayActivityList.getList().filterIsInstance<UserBlog>().first().blog
        val visibility = userDayActivityList.visibility

        // An empty activity list becomes null, including when no deleted ID matched.
        return StoreJournalRequest(
            date = date,
            text = blog,
            visibility = visibility,
            steps = steps,
            activityData = activityData.takeIf { it.isNotEmpty() },
        )
    }

    /**
     * The day must be cached already; otherwise the !! throws NullPointerException before any
     * request. The cache changes before the request is sent, so if the request fails, the local
     * change stays.
     */
    override suspend fun postSteps(steps: Steps, date: Date) {
        val userDayActivityListTemp = getFromCache(date)
        userDayActivityListTemp?.addUserActivity(steps)
        update(userDayActivityListTemp!!)
        notifyActive(date)
    }

    /**
     * Follows the same precondition and order as postSteps: the detail is merged into the cached
     * list, then the whole day is sent.
     */
    override suspend fun postDayActivityDetail(dayActivityDetail: DayActivityDetail, date: Date) {
        val userDayActivityListTemp = getFromCache(date)
        userDayActivityListTemp?.updateDayActivityCollection(listOf(dayActivityDetail))
        update(userDayActivityListTemp!!)
        notifyActive(date)
    }

    override suspend fun updateBlog(blog: String, date: Date) {
        val userDayActivityListTemp = getFromCache(date)
        userDayActivityListTemp?.updateBlog(blog)
        update(userDayActivityListTemp!!)
        notifyActive(date)
    }

    override suspend fun updateVisibility(visibility: Int, date: Date) {
        val userDayActivityListTemp = getFromCache(date)
        userDayActivityListTemp?.visibility = visibility
        update(userDayActivityListTemp!!)
        notifyActive(date)
    }

    /**
     * The request is built before the local delete because buildStoreJournalRequest looks the
     * activity up by ID in the cached list; deleting first would make the lookup miss and send no
     * activity data. The local delete follows the server call, so a failed call leaves the cache
     * unchanged.
     */
    override suspend fun delete(dayActivityDetail: DayActivityDetail, date: Date) {
        val userDayActivityListTemp = getFromCache(date) ?: return

        val deletedActivityIds = setOf(dayActivityDetail.id)
        val request = buildStoreJournalRequest(userDayActivityListTemp, deletedActivityIds)

        apiV3Service.updateJournal(userDayActivityListTemp.journalId.toString(), request)

        userDayActivityListTemp.delete(dayActivityDetail)

        notifyActive(date)
    }

    override suspend fun deleteDayActivities(date: Date) {
        val userDayActivityListTemp = getFromCache(date) ?: return

        // Every activity ID of the day goes into the set, so all activities are sent flagged for
        // deletion in one call.
        val deletedActivityIds = userDayActivityListTemp.getDayActivityDetails()
            .map { it.id }
            .toHashSet()

        val request = buildStoreJournalRequest(userDayActivityListTemp, deletedActivityIds)

        apiV3Service.updateJournal(userDayActivityListTemp.journalId.toString(), request)

        userDayActivityListTemp.deleteAllActivities()

        notifyActive(date)
    }

    override suspend fun deleteSteps(date: Date) {
        val userDayActivityListTemp = getFromCache(date) ?: return
        userDayActivityListTemp.deleteSteps()
        update(userDayActivityListTemp)
        notifyActive(date)
    }

    /**
     * Example: a cached Sleep metric of 7 is removed locally, then posted with value 0, so the
     * request holds only the date and sleep = 0. The caller's Metric object is also left at 0.
     */
    override suspend fun deleteMetric(metric: Metric, date: Date) {
        val userDayActivityListTemp = getFromCache(date) ?: return
        userDayActivityListTemp.deleteMetric(metric.metricType)
        // update() sends no wellness metric: postMetric sends this one's field, and 0 clears it.
        metric.value = 0
        postMetric(MetricPost(metric, date.toLocalDate()))
    }

    /**
     * The form part is named image with file name blob. The cache records the file only after the
     * upload returns.
     */
    override suspend fun postImage(image: File, date: Date) {
        val userDayActivityListTemp = getFromCache(date) ?: return

        val imagePart = MultipartBody.Part.createFormData(
            "image",
            "blob",
            image.toRequestBody(),
        )

        apiV3Service.storeJournalImage(userDayActivityListTemp.journalId.toString(), imagePart)

        userDayActivityListTemp.updateImage(image)

        notifyActive(date)
    }

    override suspend fun removeImage(date: Date) {
        val userDayActivityListTemp = getFromCache(date) ?: return
        apiV3Service.destroyJournalImage(userDayActivityListTemp.journalId.toString())
        userDayActivityListTemp.removeImage()
        notifyActive(date)
    }

    /**
     * Sends only the date and the single field for this metric type; every other field keeps
     * StoreJournalRequest's defaults. Example: Mood 4 with a text sends the date, mood = 4 and
     * moodText. Exercise throws IllegalArgumentException before any request is made.
     */
    override suspend fun postMetric(metricPost: MetricPost) {
        val date = metricPost.date.toDate()
        val userDayActivityListTemp = getFromCache(date) ?: return

        val metric = metricPost.metric
        val value = metric.value
        val partialRequest = StoreJournalRequest(date = DateTimeFormatter.convertDateForRequest(date))

        val request = when (metric.metricType) {
            MetricType.Steps -> partialRequest.copy(steps = value)
            MetricType.Mood -> partialRequest.copy(mood = value, moodText = metric.text)
            MetricType.Sleep -> partialRequest.copy(sleep = value)
            MetricType.Mindfulness -> partialRequest.copy(mindfulness = value)
            MetricType.Heart -> partialRequest.copy(heart = value)
            MetricType.Nutrition -> partialRequest.copy(nutrition = value)
            MetricType.Water -> partialRequest.copy(water = value)
            MetricType.Weight -> partialRequest.copy(weight = value)
            MetricType.Exercise -> throw IllegalArgumentException()
        }

        apiV3Service.updateJournal(userDayActivityListTemp.journalId.toString(), request)

        // The metric is added to the cache only after updateJournal has returned.
        userDayActivityListTemp.addUserActivity(metric)
        notifyActive(date)
    }

    /**
     * Unlike postMetric, this needs no cached day and touches neither the cache nor active. Each
     * date is sent as its toString. associateBy keeps the last metric of each type per date, so
     * two Mood posts for one date send only the later one. Exercise metrics have no field and are
     * left out.
     */
    override suspend fun postMetricMultiple(list: List<MetricPost>) {
        // Group metrics by date
        val groupedMetrics = list.groupBy(
            keySelector = { it.date },
            valueTransform = { it.metric },
        )

        // Transform grouped metrics into journal requests
        val journalEntries = groupedMetrics.map { (date, metricList) ->
            val metricValuesMap = metricList.associateBy { it.metricType }

            StoreBulkJournalRequest.JournalEntriesItem(
                date = date.toString(),
                sleep = metricValuesMap[MetricType.Sleep]?.value,
                nutrition = metricValuesMap[MetricType.Nutrition]?.value,
                mood = metricValuesMap[MetricType.Mood]?.value,
                moodText = metricValuesMap[MetricType.Mood]?.text,
                mindfulness = metricValuesMap[MetricType.Mindfulness]?.value,
                weight = metricValuesMap[MetricType.Weight]?.value,
                steps = metricValuesMap[MetricType.Steps]?.value,
                water = metricValuesMap[MetricType.Water]?.value,
                heart = metricValuesMap[MetricType.Heart]?.value,
            )
        }

        // Create a bulk request
        val request = StoreBulkJournalRequest(journalEntries)

        // Send the request
        apiV3Service.storeBulkJournal(request)
    }

    /**
     * With replay 1, firstOrNull returns the list emitted last. Its date is compared with the
     * edited date cut to midnight, so an edit at 15:20 matches a shown day dated 00:00 of that
     * day. A shown list whose date carries a time of day never matches.
     */
    private suspend fun notifyActive(date: Date) {
        val currentActive = active.firstOrNull()

        val today = DayAccuracyDate.get(date)

        if (currentActive?.date == today) {
            val userDayActivityListTemp = getFromCache(date)
            if (userDayActivityListTemp != null) {
                active.emit(userDayActivityListTemp)
            }
        }
    }

    /**
     * The flow is cold: each collection first pushes any cached list into active, then onStart
     * runs updateDate before active is subscribed. The first value seen is therefore the latest
     * replayed list, which after a successful fetch is the server copy. The flow never completes,
     * because active never does, and later edits of that day arrive through notifyActive. If
     * updateDate throws, the exception reaches the collector.
     */
    override fun getUserDayActivities(date: Date, user: User): Flow<UserDayActivityList> {
        return flow {
            val fromCache = getUserDayActivitiesFromCache(date)
            emitAll(
                fromCache.onStart {
                    updateDate(date, user)
                },
            )
        }
    }

    private suspend fun getUserDayActivitiesFromCache(date: Date): Flow<UserDayActivityList> {
        val userDayActivityListTemp = getFromCache(date)

        if (userDayActivityListTemp != null) {
            active.emit(userDayActivityListTemp)
        }

        return active
    }

    /**
     * The cache is written before the emit, so a collector that reacts to this emit by calling
     * back into the repository already finds the new list.
     */
    internal suspend fun updateDate(date: Date, user: User) {
        // Sync with server
        val userTrack = getUserDayActivitiesFromServer(date, user)

        // Update cache
        updateCache(userTrack)

        // Emit the updated state
        active.emit(userTrack)
    }

    /**
     * coroutineScope gives FetchUserDayActivities a child scope and returns only after every
     * coroutine it starts there has finished. A failure in one cancels the others and is rethrown
     * here.
     */
    private suspend fun getUserDayActivitiesFromServer(date: Date, user: User): UserDayActivityList {
        return coroutineScope {
            FetchUserDayActivities(user, this@ActivityRepositoryImpl, date)(this)
        }
    }

    /**
     * Returns 0 for a day that is not in the cache.
     */
    override fun getActivityMinutes(date: Date): Int {
        return getFromCache(date)?.getActivityMinutes() ?: 0
    }

    /**
     * Only the cache is emptied; active keeps replaying its last list to new collectors.
     */
    override fun clear() {
        cache.clear()
    }

    /**
     * Lazily starts the fetch at the first subscription and never restarts it, so one result is
     * replayed for the life of coroutineScope. A failed call is logged and not retried, and the
     * mapper then receives null and decides the fallback. Cancellation is rethrown so it is not
     * logged as an error.
     */
    internal val metricRanges: SharedFlow<MetricRanges> = flow {
        val response = try {
            apiV3Service.getMetricRanges()
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Timber.e(exception)
            null
        }

        val result = response?.data
        val model = metricRangesV3ModelMapper.toMetricRanges(result)

        emit(model)
    }.shareIn(coroutineScope, SharingStarted.Lazily, 1)

    /**
     * Follows the same fetch-once pattern as metricRanges. getMoodValues suspends until this
     * single value exists.
     */
    private val moodValues: SharedFlow<MoodValues> = flow {
        val response = try {
            apiV3Service.getMoodValues()
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Timber.e(exception)
            null
        }

        val result = response?.data
        val model = moodValuesV3ModelMapper.toMoodValues(result)

        emit(model)
    }.shareIn(coroutineScope, SharingStarted.Lazily, 1)

    override suspend fun getMoodValues(): MoodValues {
        return moodValues.first()
    }

    /**
     * Cuts a date to the start of its day in the default time zone, so 18:45:30.500 becomes
     * 00:00:00.000 of the same day.
     */
    object DayAccuracyDate { fun get(date: Date): Date { val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.time }
    }
}
