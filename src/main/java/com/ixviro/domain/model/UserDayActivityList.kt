/*
 * Builds one day's entries from loaded day data and lets callers edit them. The init block creates
 * the blog, steps, activity-detail composite and seven metrics, in that order, and stores them all
 * in one private list. Later methods find entries in that list by type and metric type and change
 * their values in place. Blog and image edits go through the kept UserBlog, steps through the kept
 * Steps, and activity details through the composite.
 */
package com.ixviro.domain.model

import java.io.File
import java.io.Serializable
import java.util.Date

class UserDayActivityList(
    data: DayData,
    metricRanges: MetricRanges,
    activitySpecification: List<ActivitySpecification>,
    user: User,
    val journalId: Long
) : Serializable {
    var date: Date = data.dataDate
        private set
    var visibility: Int = data.visibility
    /**
     * The insertion order from init is the order that getList returns.
     */
    private val collection: MutableList<UserDayActivity> = ArrayList()
    private val dayActivityComposite: DayActivityComposite
    val userBlog: UserBlog
    private val steps: Steps

    /**
     * Copies only the value onto the existing entry with the same metric type. If no entry
     * matches, nothing is added and the call has no effect.
     */
    fun addUserActivity(activity: MetricActivity) {
        collection
            .filterIsInstance<MetricActivity>()
            .firstOrNull { it.metricType == activity.metricType }
            ?.value = activity.value
    }

    fun updateDayActivityCollection(collection: List<DayActivityDetail>) {
        dayActivityComposite.update(collection)
    }

    fun delete(dayActivityDetail: DayActivityDetail) {
        dayActivityComposite.delete(dayActivityDetail)
    }

    fun deleteAllActivities() {
        dayActivityComposite.deleteAll()
    }

    fun deleteSteps() {
        steps.value = 0
    }

    /**
     * Sets the value of the first Metric entry with a matching type to 0; with no match, nothing
     * changes.
     */
    fun deleteMetric(metricType: MetricType) {
        collection.filterIsInstance<Metric>()
            .firstOrNull { item: Metric -> item.metricType == metricType }
            ?.value = 0
    }

    fun getList(): List<UserDayActivity> {
        // The blog entry is always kept, even when empty, so the list always includes it; other
        // entries appear only when not empty.
        return collection.filter { obj -> obj is UserBlog || !obj.isEmpty() }
    }

    /**
     * Throws IllegalArgumentException when no entry has this type or when the first match is not a
     * MetricActivity.
     */
    fun getUserMetric(metricType: MetricType): MetricActivity {
        return collection
            .filterIsInstance<TypedActivity>()
            .firstOrNull { it.metricType == metricType } as? MetricActivity
            ?: throw IllegalArgumentException()
    }

    fun getDayActivityDetails(): List<DayActivityDetail> {
        return dayActivityComposite.collection
    }

    fun updateBlog(blog: String) {
        userBlog.blog = blog
    }

    fun updateImage(image: File) {
        userBlog.setImage(image)
    }

    fun removeImage() {
        userBlog.removeImage()
    }

    fun updateImage(image: String) {
        userBlog.setImage(image)
    }

    fun getActivityMinutes() = dayActivityComposite.activityMinutes

    /**
     * Property initializers above run before this block, so date is already set when the composite
     * receives it.
     */
    init {
        dayActivityComposite = DayActivityComposite(
            data.dataActivitiesDetail,
            activitySpecification,
            date
        )
        // A missing blog text becomes an empty string.
        userBlog = UserBlog(
            UrlImage(data.dataImage),
            data.dataBlog ?: "",
            user.isCanPostPhotos,
            user.isCanJournal
        )
        steps = Steps(
            data.dataSteps, MetricType.Steps,
            user.isGoogleFitConnected
        )
        collection.add(userBlog)
        collection.add(steps)
        collection.add(dayActivityComposite)
        // Each missing metric value falls back to MetricValue.getEmpty(), so each of the seven
        // metric types still gets an entry.
        collection.add(
            Metric(
                data.heart ?: MetricValue.getEmpty(),
                metricRanges.heart,
                MetricType.Heart
            )
        )
        collection.add(
            Metric(
                data.water ?: MetricValue.getEmpty(),
                metricRanges.water,
                MetricType.Water
            )
        )
        collection.add(
            Metric(
                data.sleep ?: MetricValue.getEmpty(),
                metricRanges.sleep,
                MetricType.Sleep
            )
        )
        collection.add(
            Metric(
                data.nutrition ?: MetricValue.getEmpty(),
                metricRanges.nutrition,
                MetricType.Nutrition
            )
        )
        collection.add(
            Metric(
                data.mood ?: MetricValue.getEmpty(),
                metricRanges.mood,
                MetricType.Mood
            )
        )
        collection.add(
            Metric(
                data.mindfulness ?: MetricValue.getEmpty(),
                metricRanges.mindfulness,
                MetricType.Mindfulness
            )
        )
        collection.add(
            Metric(
                data.weight ?: MetricValue.getEmpty(),
                metricRanges.weight,
                MetricType.Weight
            )
        )
    }
}
