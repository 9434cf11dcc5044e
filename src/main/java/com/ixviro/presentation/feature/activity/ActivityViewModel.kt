/*
 * Drives the activity dashboard by loading the user profile and week stats in parallel, pages of
 * step chart data, a five-tile overview from all-time stats, the new-notification flag and a
 * wellness tip, and exposes each through LiveData or StateFlow. Both refresh and the sync-status
 * observer go through updateProfile, which also fires the Google Fit sync event, subscribes to
 * push and logs the daily-goal analytic. A separately loaded ActivityScreenState is turned into a
 * one-shot ActivityAction, and each handled action clears its own flag in the local copy. Chart
 * pages build up in activityLogDetails until a forced update resets it together with
 * currentPeriod.
 */
package com.ixviro.presentation.feature.activity

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.ixviro.R
import com.ixviro.data.push.SNSManager
import com.ixviro.domain.interactor.ActivityScreenStateInteractor
import com.ixviro.domain.interactor.ObserveSyncStatusNotificationInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.interactor.week_stats.MyWeekStatsInteractor
import com.ixviro.domain.model.ActivityScreenState
import com.ixviro.domain.model.ListDayData
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.User
import com.ixviro.domain.model.WeekStats
import com.ixviro.domain.model.WellnessTip
import com.ixviro.domain.repository.NotificationsRepository
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.repository.WellnessTipRepository
import com.ixviro.presentation.FeatureToggle
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.formatThousand
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import com.ixviro.presentation.utils.toDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ActivityViewModel(
    private val snsManager: SNSManager,
    private val analytic: Analytic,
    private val observeSyncStatusNotificationInteractor: ObserveSyncStatusNotificationInteractor,
    private val activityScreenStateInteractor: ActivityScreenStateInteractor,
    private val userInteractor: UserInteractor,
    private val myWeekStatsInteractor: MyWeekStatsInteractor,
    private val userProfileRepository: UserProfileRepository,
    private val notificationsRepository: NotificationsRepository,
    private val pushNotificationsRepository: PushNotificationsRepository,
    private val wellnessTipRepository: WellnessTipRepository,
    private val activityDvoMapper: ActivityDvoMapper
) : BaseViewModel() {

    /**
     * Holds the elapsedRealtime stamp of the last refresh, which the sync observer reads to skip
     * reloads that come too soon after it.
     */
    private var lastRefreshMillis = 0L
    /**
     * Local copy of the screen state, null until updateScreenState finishes; while null,
     * doActivityAction publishes a null action.
     */
    private var activityScreenState: ActivityScreenState? = null

    val existNewNotification = MutableLiveData<Boolean>()
    val userProfile = MutableLiveData<User>()
    val weekStats = MutableLiveData<WeekStats>()
    val syncGoogleFitNow = SingleLiveEvent<Unit?>()

    val tip = MutableLiveData<WellnessTip>()
    var selectedMetric = MetricType.Steps
    val overviewList = MutableStateFlow<List<ActivityOverviewDvo>>(listOf())
    val chartItems = MutableLiveData<List<ActivityChartItemDvo>>()

    /**
     * Holds the chart pages fetched so far; null means nothing has been fetched for the current
     * window yet.
     */
    private val activityLogDetails = MutableStateFlow<ListDayData?>(null)
    /**
     * Start of the 7-day chart window; six days before today, so the window ends today, because
     * getChartItems requests days up to currentPeriod plus six.
     */
    var currentPeriod: LocalDate = LocalDate.now().minusDays(6)

    val activityAction = SingleLiveEvent<ActivityAction?>()

    init {
        // refresh runs first, so lastRefreshMillis is already set when the sync observer starts
        // collecting.
        refresh(true)
        updateScreenState()
        observeSyncStatusNotification()
        getNextWellnessTip()
    }


    private fun observeSyncStatusNotification() {
        doWork {
            observeSyncStatusNotificationInteractor()
                .collect { isSynced ->
                    // Skip the reload if a refresh happened within the last 5 seconds
                    val isForeground = SystemClock.elapsedRealtime() - lastRefreshMillis > TimeUnit.SECONDS.toMillis(5)
                    // Example: refresh at 10 000 ms and sync at 13 000 ms gives 3 000, which is
                    // not over 5 000, so nothing reloads; a sync at 16 000 ms reloads with
                    // syncGoogleFit false, so no further syncGoogleFitNow event is fired.
                    if (isSynced && isForeground) {
                        updateProfile(false)
                    }
                }
        }
    }

    /**
     * Restamps lastRefreshMillis before loading, which also holds back sync-triggered reloads for
     * the next 5 seconds.
     */
    fun refresh(withForceUpdateCharts: Boolean = false) {
        this.lastRefreshMillis = SystemClock.elapsedRealtime()

        updateProfile(true, withForceUpdateCharts)
        updateNotifications()
    }

    fun forceRefresh() {
        refresh(true)
        updateScreenState()
    }

    private fun updateProfile(syncGoogleFit: Boolean, withForceUpdateCharts: Boolean = false) {
        // The chart loads in its own doWork block, so it runs apart from the profile fetch below.
        getChartItems(selectedMetric, withForceUpdateCharts)
        doWork(withProgress = true) {
            // coroutineScope waits for both requests, and if either one fails the other is
            // cancelled.
            val (profile, weekStats) = coroutineScope {
                val profile = async { userInteractor.getUser(alwaysFetch = true) }
                val weekStats = async { myWeekStatsInteractor.get() }

                profile.await() to weekStats.await()
            }
            getOverview(profile)
            // The LiveData values are set with value, so this part must run on the main thread.
            withContext(Dispatchers.Main) {
                if (syncGoogleFit && profile.isGoogleFitConnected) {
                    syncGoogleFitNow.call()
                }
                this@ActivityViewModel.userProfile.value = profile
                this@ActivityViewModel.weekStats.value = weekStats

                profile.topicARN?.let { subscribePushNotifications(it) }

                // The analytic fires only when the goal goes from not achieved, as last stored, to
                // achieved; the stored flag is then overwritten each time, so it can fire again
                // only after it has gone back to false.
                val isAchieved = weekStats.isCurrentDayGoalAchieved()
                if (isAchieved && !userProfileRepository.isCurrentDayGoalAchieved()) {
                    analytic.actionAchieveDailyGoal()
                }
                userProfileRepository.setCurrentDayGoalAchieved(isAchieved)
            }
        }
    }

    private fun updateNotifications() {
        doWork {
            existNewNotification.postValue(notificationsRepository.getNotifications().isNotEmpty())
        }
    }

    fun onScreenShowed() {
        // AnswerQuestions has already cleared its flag locally, so the state is reloaded from the
        // interactor; in any other case the action is worked out again from the local copy.
        if(activityAction.value is ActivityAction.AnswerQuestions) {
            updateScreenState()
        } else {
            doActivityAction()
        }

    }

    private fun updateScreenState() {
        doWorkInMainThread {
            // Clears the previous action before the state is loaded on IO; the new action is
            // published once the load finishes.
            activityAction.value = null
            activityScreenState = withContext(Dispatchers.IO) {
                activityScreenStateInteractor.getState()
            }
            doActivityAction()
        }
    }

    private fun doActivityAction() {
        // Each branch below clears the flag that produced its action, so the next call moves on to
        // another action or to none.
        val action = activityScreenState?.let(ActivityAction.Companion::from)
        activityAction.value = action
        if (action is ActivityAction.ShowOnboarding) {
            showOnboarding()
        } else if (action is ActivityAction.AnswerQuestions) {
            activityScreenState = activityScreenState?.copy(mustAnswerQuestions = false)
        } else if (action is ActivityAction.EnableNotifications) {
            showEnableNotifications()
        } else if (action is ActivityAction.RateApp) {
            activityScreenState = activityScreenState?.copy(appRateShowCondition = null)
        }
    }

    private fun showOnboarding() {
        // When the toggle is off, the flag stays set and ShowOnboarding is chosen again on every
        // later call.
        if (FeatureToggle.onboarding.isEnabled) {
            activityScreenState = activityScreenState?.copy(showOnboarding = false)
            navigate(NavigationCommand.NavigateTo(Screen(R.id.onboardingFragment), globalController = true))
        }
    }

    private fun showEnableNotifications() {
        navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentEnableNotifications), true))
        // Records that the prompt was shown, then clears the local flag so the prompt is not
        // repeated.
        pushNotificationsRepository.onEnableNotificationsShowed()
        activityScreenState = activityScreenState?.copy(showEnableNotifications = false)
    }

    fun subscribePushNotifications(topicARN: String) {
        // Failures here are only logged.
        doWork(onError = { Timber.e(it) }) {
            snsManager.subscribeDevice(topicARN)
        }
    }

    fun onAddManageDeviceClicked() {
        analytic.logEvent("OPEN_SYNC_DEVICES", hashMapOf("screen" to "dashboard"))
        navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentManageDevice), globalController = true))
    }

    fun getNextWellnessTip() {
        doWork(withProgress = true) {
            // Passes the id of the tip now shown, or null on the first load, together with the
            // selected metric.
            tip.setSafeValue(wellnessTipRepository.getWellnessTip(selectedMetric, tip.value?.id))
        }
    }

    fun getChartItems(checkedType: MetricType, forceUpdate: Boolean) {
        // A forced update drops the fetched pages and moves the window back to end today.
        if (forceUpdate) {
            activityLogDetails.value = null
            currentPeriod = LocalDate.now().minusDays(6)
        }

        doWork(withProgress = true) {
            val user = userInteractor.getUser(alwaysFetch = false)
            // Once the stored data reports isAll, no further pages are fetched and the chart is
            // rebuilt from the data already held.
            if (activityLogDetails.value?.isAll != true) {
                activityLogDetails.value = with(
                    userProfileRepository.getDaySteps(7, currentPeriod.plusDays(6).toDate())
                ) {
                    // A new 7-day page is appended to the existing data, or becomes the first page
                    // when none is held.
                    activityLogDetails.value?.add(this) ?: this
                }
            }

            // The mapper gets all the days fetched so far together with the current window start.
            chartItems.setSafeValue(
                activityDvoMapper.toActivityChartItemDvo(
                    stepsData = activityLogDetails.value?.dayData,
                    currentPeriod = currentPeriod,
                    checkedType = checkedType,
                    user = user
                )
            )
        }
    }

    /**
     * Builds five fixed tiles from all-time stats; the distance tile uses the user's label as its
     * name, or an empty name when the label is null.
     */
    private fun getOverview(user: User) {
        with(user.statsCumulative.allTime) {
            val items = listOf(
                ActivityOverviewDvo(
                    image = MetricType.Steps.iconRes,
                    nameRes = MetricType.Steps.nameRes,
                    value = totalSteps.formatThousand()
                ),
                ActivityOverviewDvo(
                    image = MetricType.Exercise.iconRes,
                    nameRes = R.string.activities,
                    value = totalActivities.formatThousand()
                ),
                ActivityOverviewDvo(
                    image = R.drawable.ic_icon_exercise_small_icon_miles_small,
                    nameRes = null,
                    name = user.totalLabel ?: "",
                    value = totalDistance.formatThousand() +
                            if (user.totalLabel.equals("Miles", true)) " mi" else " km"
                ),
                ActivityOverviewDvo(
                    image = R.drawable.ic_icon_steps_small_icon_average,
                    nameRes = R.string.daily_avg,
                    value = totalAverage.formatThousand()
                ),
                ActivityOverviewDvo(
                    image = R.drawable.ic_icon_exercise_small_icon_entries,
                    nameRes = R.string.entries,
                    value = totalEntries.formatThousand()
                )
            )

            // A StateFlow value may be set from any thread, so this runs before updateProfile
            // switches to Main.
            overviewList.value = items
        }
    }
}
