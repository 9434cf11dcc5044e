/*
 * Backs the screen that shows and edits one day's activity, with every load and write keyed by
 * launcher.date. On creation it loads the user and collects the day's activity flow, handing each
 * emitted list to UserDayActivityListHandler together with this view model. The user's edits
 * (steps, metrics, visibility, blog text, photo, deletions) each go to ActivityInteractor inside
 * doWork. Metric updates and deletions are delegated to action objects that receive this view
 * model. The loading flag for photo upload and removal is raised before the work starts and
 * cleared in its finally block.
 */
package com.ixviro.presentation.feature.activity.details

import androidx.lifecycle.MutableLiveData
import com.ixviro.R
import com.ixviro.domain.interactor.ActivityInteractor
import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricActivity
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.Steps
import com.ixviro.domain.model.TypedActivity
import com.ixviro.domain.model.User
import com.ixviro.domain.model.UserDayActivity
import com.ixviro.domain.model.UserDayActivityList
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.custom.widget.ActivityLogDetailsVisibilityView
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.setSafeValue
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class ActivityDetailsViewModel(
    internal val launcher: ActivityDetailsLauncher,
    private val analytic: Analytic,
    internal val activityInteractor: ActivityInteractor,
    private val appRateInteractor: AppRateInteractor,
    private val userInteractor: UserInteractor,
) : BaseViewModel() {

    val visibility = MutableLiveData<ActivityLogDetailsVisibilityView.Visibility>()
    val details = MutableLiveData<List<UserDayActivity>>()
    val user = MutableLiveData<User>()
    val updateResult = MutableLiveData<Boolean>()
    val photoIsLoading = MutableLiveData(false)
    /**
     * The setter is internal, so code elsewhere in the module fills this. onRemovePhotoClicked
     * reads it to decide whether there is a photo to remove.
     */
    var userDayActivityList: UserDayActivityList? = null
        internal set
    /**
     * Null until the user loaded in init has been posted.
     */
    val currentUser: User?
        get() = user.value

    /**
     * The two doWork blocks are started one after the other. analyticLog runs immediately and does
     * not wait for either of them.
     */
    init {
        doWork {
            user.postValue(userInteractor.getUser())
        }
        doWork {
            // collect() is what drives the flow. Without it, onEach never runs and no day activity
            // reaches the handler.
            activityInteractor.getUserDayActivities(launcher.date).withProgress()
                .onEach { UserDayActivityListHandler(this@ActivityDetailsViewModel)(it) }
                .collect()
        }
        analyticLog()
    }

    private fun analyticLog(){
        val screen = launcher.analyticScreen
        // With no analyticScreen on the launcher, opening the screen is not logged at all.
        if (screen != null) {
            analytic.logEvent(
                "OPEN_ACTIVITY_DETAILS",
                hashMapOf(
                    "screen" to screen,
                    "day of activity" to SimpleDateFormat("ddMMyyyy", Locale.US).format(launcher.date)
                )
            )
        }
    }

    fun addMetricValue(activity: MetricActivity) {
        // These are two separate checks. A value that is both Steps and Metric triggers both
        // updates, and a value that is neither is silently ignored.
        when (activity) {
            is Steps -> updateSteps(activity)
        }
        when (activity) {
            is Metric -> updateMetric(activity)
        }
    }

    private fun updateSteps(steps: Steps) {
        doWork(withProgress = true) {
            activityInteractor.postSteps(steps, launcher.date)
            // Runs only if postSteps returned without throwing, since both calls are in the same
            // block.
            appRateInteractor.saveStepsWasAddedManually()
        }
    }

    private fun updateMetric(metric: Metric) {
        doWork(withProgress = true) {
            UpdateMetricAction(metric, this@ActivityDetailsViewModel)()
        }
    }

    fun onVisibilityChanged(visibility: ActivityLogDetailsVisibilityView.Visibility) {
        // The event records the visibility's name, while the server update on the next call uses
        // its id.
        analytic.logEvent(
            "ACTION_PRIVACY_SETTINGS",
            hashMapOf(Pair("activity_privacy", visibility.name))
        )
        doWork(withProgress = true) { activityInteractor.updateVisibility(visibility.id, launcher.date) }
    }

    fun updateBlog(blog: String){
        doWork(withProgress = true) { activityInteractor.updateBlog(blog, launcher.date) }
    }

    fun updateImage(image: File) {
        // Photos larger than 10 MiB are rejected
        if(image.length() > 10485760L) {
            // File.length() returns 0 for a missing file, so such a file passes this check.
            showAlert(VmRes.StrRes(R.string.max_photo_size_exceeded))
        } else {
            // Analytic is looked up from Koin's global context rather than the injected field. If
            // Koin is not started, getOrNull yields null and no event is logged.
            GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("ACTION_ADD_PHOTO")
            // Set directly before the work starts. It is always reset in finally through
            // setSafeValue, so the flag clears whether the upload succeeds or fails.
            photoIsLoading.value = true
            doWork(finally = {
                photoIsLoading.setSafeValue(false)
            }) {
                activityInteractor.postImage(image, launcher.date)
            }
        }
    }

    fun onDeleteClicked(typedActivity: TypedActivity) {
        doWork(withProgress = true) { DeleteActivityAction(typedActivity, this@ActivityDetailsViewModel)() }
    }

    fun onRemovePhotoClicked() {
        // Returns early only when an image value exists and is empty. A null list, blog or image
        // still goes on to the removal.
        if (userDayActivityList?.userBlog?.getImage()?.isEmpty() == true) return
        photoIsLoading.value = true
        // As with uploads, the loading flag is reset in finally whatever the removal outcome.
        doWork(finally = {
            photoIsLoading.setSafeValue(false)
        }) {
            activityInteractor.removeImage(launcher.date)
        }
    }

    /**
     * Logs the open event for the metric type and returns the matching action event name. Types
     * outside the listed cases return null and log nothing.
     */
    fun logAddNumberOpen(metricType: MetricType): String? = with(metricType) {
        when (this) {
            MetricType.Steps -> "OPEN_ADD_STEPS" to "ACTION_ADD_STEPS"
            MetricType.Heart -> "OPEN_HEART_RATE" to "ACTION_ADD_HEART_RATE"
            MetricType.Nutrition -> "OPEN_NUTRITION" to "ACTION_ADD_NUTRITION"
            MetricType.Sleep -> "OPEN_SLEEP" to "ACTION_ADD_SLEEP"
            MetricType.Water -> "OPEN_WATER" to "ACTION_ADD_WATER"
            MetricType.Weight -> "OPEN_WEIGHT" to "ACTION_ADD_WEIGHT"
            MetricType.Mood -> "OPEN_MOOD" to "ACTION_ADD_MOOD"
            MetricType.Mindfulness -> "OPEN_MINDFULNESS" to "ACTION_ADD_MINDFULNESS"
            MetricType.Exercise -> "OPEN_EXERCISE" to "ACTION_ADD_EXERCISE"
            else -> null
        }
    }?.let { values ->
        analytic.logEvent(values.first)
        // The action event is only returned here, so the caller decides when to log it.
        values.second
    }
}
