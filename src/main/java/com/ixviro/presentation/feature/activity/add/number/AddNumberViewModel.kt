/*
 * Backs the screen where a user enters, or reads from Google Fit, one day's value for a single
 * metric. On creation it builds either a Google Fit read-only view, when the metric is supported
 * and the user has connected Google Fit, or a manual-entry form from the mapper. Both land in
 * `type`, whose `value` field is edited in place. `onValueChanged` validates edits and
 * `onSaveClicked` writes them into `userDayActivity`, and one-shot events tell the UI what
 * happened. A successful Google Fit read is saved and posted at once, and `isRefresh` drives the
 * pull-to-refresh spinner, which each outcome resets.
 */
package com.ixviro.presentation.feature.activity.add.number

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.ixviro.R
import com.ixviro.data.sync.googleFit.helper.GoogleFitEntry
import com.ixviro.data.sync.googleFit.helper.GoogleFitHelper
import com.ixviro.data.sync.googleFit.helper.GoogleFitMetricType
import com.ixviro.domain.interactor.ActivityInteractor
import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.domain.interactor.IsStepsManualEntryAllowedInteractor
import com.ixviro.domain.model.DayActivityDetail
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricActivity
import com.ixviro.domain.model.MetricPost
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.Steps
import com.ixviro.domain.model.WellnessTip
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.repository.WellnessTipRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.activity.ActivityDvoMapper
import com.ixviro.presentation.feature.activity.AddNumberStrings
import com.ixviro.presentation.feature.tags.TagsLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.orDef
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.utils.extensions.totalMinuteToHour
import com.ixviro.presentation.utils.extensions.totalMinuteToMinute
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import com.ixviro.presentation.utils.toLocalDate
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.threeten.bp.Duration
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * `userDayActivity` is changed in place by `onSaveClicked`. `date` sets the day for the Google Fit
 * window, the activity-minute total and posted metrics.
 */
class AddNumberViewModel(
    val userDayActivity: MetricActivity,
    val date: Date,
    private val analyticAction: String?,
    private val wellnessTipRepository: WellnessTipRepository,
    private val userProfileRepository: UserProfileRepository,
    private val activityInteractor: ActivityInteractor,
    private val appRateInteractor: AppRateInteractor,
    private val isStepsManualEntryAllowedInteractor: IsStepsManualEntryAllowedInteractor,
    private val activityDvoMapper: ActivityDvoMapper,
    private val googleFitHelper: GoogleFitHelper,
    private val analytic: Analytic,
) : BaseViewModel() {

    /**
     * Null until `setupType` or a Google Fit read sets it. Edits change the held object's `value`
     * without emitting a new one, so the UI learns of them through `valueChanged`.
     */
    val type = MutableStateFlow<AddNumberDvo?>(null)

    /**
     * Written by `onValueChanged` only when Google Fit is not connected, and reset to true in
     * `onErrorDismissed`. `onSaveClicked` reads it.
     */
    val isValueValid = SingleLiveEvent<Boolean>()
    val valueChanged = SingleLiveEvent<Unit?>()
    val allowToReturnWithResult = SingleLiveEvent<Unit?>()
    val limitError = SingleLiveEvent<Unit?>()
    val valueError = SingleLiveEvent<Unit?>()
    val tip = MutableLiveData<WellnessTip>()
    val tags = MutableStateFlow<List<String>>(emptyList())

    /**
     * Replay 1 hands the latest spinner state to new collectors. The drop strategy lets `tryEmit`
     * return without suspending.
     */
    val isRefresh = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    /**
     * Pull-to-refresh is offered only while the Google Fit view is shown.
     */
    val isRefreshingEnabled = type.map { it is AddNumberDvo.GoogleFitData }
    val syncText = MutableStateFlow<VmRes<CharSequence>?>(null)

    /**
     * Read once at construction, so a later connection change does not affect this instance.
     */
    private val isGoogleFitConnected = getCurrentUser()?.isGoogleFitConnected == true

    /**
     * Emitting false first gives the spinner a defined starting state before any load begins.
     */
    init {
        isRefresh.tryEmit(false)
        when {
            shouldShowGoogleFitData() -> fetchGoogleFitData()
            else -> setupType()
        }
        // Any supported metric gets sync text, which either says syncing is under way or invites
        // the user to connect.
        if (canFetchMetricFromGoogleFit()) showSyncText()
        valueChanged.call()
        getNextWellnessTip()
    }

    /**
     * Only Mood loads extra option values, and every other type passes null to the mapper. The
     * delay is the remaining part of 300 ms: a 120 ms load waits 180 ms more, and a 400 ms load
     * gives a negative delay, which returns at once.
     */
    private fun setupType() = doWork(true) {
        val start = System.currentTimeMillis()
        val values = when (userDayActivity.metricType) {
            MetricType.Mood -> activityInteractor.getMoodValues()
            else -> null
        }
        type.value = activityDvoMapper.toAddNumber(
            userDayActivity,
            values,
            isStepsManualEntryAllowedInteractor::isAllowed,
        )
        // Keeps the progress visible for at least 300 ms
        delay(300L - (System.currentTimeMillis() - start))
    }

    private fun shouldShowGoogleFitData() = canFetchMetricFromGoogleFit() && isGoogleFitConnected

    private fun canFetchMetricFromGoogleFit() = userDayActivity.metricType in GOOGLE_FIT_METRICS

    private fun fetchGoogleFitData() {
        // Guards direct callers so the read runs only for a supported metric with Google Fit
        // connected.
        if (!shouldShowGoogleFitData()) return
        doWorkInMainThread(true) {
            // When no Google Fit type matches, the coroutine ends here without setting `type`.
            val metricType = GoogleFitMetricType.of(userDayActivity.metricType)?.let { setOf(it) }
                ?: return@doWorkInMainThread
            // Reads from the start of the previous day to the end of the selected day
            val startDate = date.toLocalDate().minusDays(1).atStartOfDay(ZoneId.systemDefault())
            // For a selected date of 10 March, the window runs from 9 March 00:00 to 10 March
            // 23:59:59 in the device zone.
            val endDate = date.toLocalDate().atStartOfDay()
                .withHour(23)
                .withMinute(59)
                .withSecond(59)
                .withNano(0)
                .atZone(ZoneId.systemDefault())
            val entries = try {
                withContext(Dispatchers.IO) {
                    googleFitHelper.getEntries(
                        startDate.toInstant(),
                        endDate.toInstant(),
                        metricType,
                    )
                }
            } catch (e: ApiException) {
                updateProgress(false)
                showGoogleFitErrorAlert()
                syncText.tryEmit(null)
                setupType()
                return@doWorkInMainThread
            }

            // Takes the first entry dated on the selected day. Sessions are dated by their end, so
            // sleep that began the previous evening counts for the morning it ended, which is why
            // the window starts a day earlier.
            val targetEntry = entries.find { entry ->
                val entryDate = when (entry) {
                    is GoogleFitEntry.DataPoint -> entry.dateTime.toLocalDate()
                    is GoogleFitEntry.Session -> entry.endDateTime.toLocalDate()
                }
                entryDate == endDate.toLocalDate()
            }
            when (targetEntry) {
                null -> {
                    updateProgress(false)
                    // With no entry for the day, the view shows "no data" with value 0 and nothing
                    // is saved or posted.
                    type.tryEmit(buildGoogleFitDataDvo(getNoDataFromGoogleFitString(), 0))
                }
                else -> {
                    type.tryEmit(buildGoogleFitDataDvo(targetEntry))
                    // Saving without a result copies the value into `userDayActivity` and does not
                    // navigate. `updateMetric` then posts it and stops the spinner.
                    onSaveClicked(false)
                    updateMetric()
                }
            }
        }
    }

    private fun showGoogleFitErrorAlert() {
        showAlert(VmRes.StrRes(R.string.add_number_google_fit_error))
    }

    private fun showSyncText() {
        syncText.tryEmit(
            when {
                // When connected, the text reports syncing. Otherwise it shows a metric-specific
                // prompt, and metrics other than these three get the empty string resource.
                isGoogleFitConnected -> VmRes.StrRes(R.string.syncing_with_google_fit)
                else -> VmRes.StrRes(
                    when (userDayActivity.metricType) {
                        MetricType.Steps -> R.string.sync_steps_with_google_fit
                        MetricType.Heart -> R.string.sync_heart_rate_with_google_fit
                        MetricType.Sleep -> R.string.sync_sleep_with_google_fit
                        else -> R.string.empty
                    },
                )
            },
        )
    }

    private fun getNoDataFromGoogleFitString(): VmRes<CharSequence> {
        return VmRes.StrRes(R.string.no_data)
    }

    private fun getValue(entry: GoogleFitEntry): Int {
        return when (entry) {
            is GoogleFitEntry.DataPoint -> entry.value
            is GoogleFitEntry.Session -> {
                // A session's value is its length in whole minutes, so 23:10 to 06:45 gives 455.
                val duration = Duration.between(entry.startDateTime, entry.endDateTime)
                duration.toMinutes().toInt()
            }
        }
    }

    private fun getFormattedValue(entry: GoogleFitEntry): VmRes<CharSequence> {
        return when (entry) {
            is GoogleFitEntry.DataPoint -> VmRes.Callback {
                "${entry.value} ${AddNumberStrings(it, getCurrentUser()?.metricSystem ?: false, get()).getUnit(userDayActivity)}"
            }

            is GoogleFitEntry.Session -> {
                val minutes = getValue(entry)
                val hours = minutes.totalMinuteToHour()
                val mins = minutes.totalMinuteToMinute()
                // The session minutes are split into two derived parts, which are passed as string
                // arguments to the sleep template.
                VmRes.StrRes(R.string.sleep_read_value, hours.toString(), mins.toString())
            }
        }
    }

    private fun formatDate(): String {
        // `Locale.US` keeps English month names on any device locale, and `dd` zero-pads the day,
        // for example "March 05".
        val formatter = DateTimeFormatter.ofPattern("MMMM dd", Locale.US)
        return formatter.format(date.toLocalDate())
    }

    private fun buildGoogleFitDataDvo(entry: GoogleFitEntry): AddNumberDvo.GoogleFitData {
        return buildGoogleFitDataDvo(getFormattedValue(entry), getValue(entry))
    }

    /**
     * `value` is the displayed text and `intValue` is the number that saving stores.
     */
    private fun buildGoogleFitDataDvo(value: VmRes<CharSequence>, intValue: Int): AddNumberDvo.GoogleFitData {
        return AddNumberDvo.GoogleFitData(
            date = formatDate(),
            iconRes = userDayActivity.metricType.iconRes,
            formattedValue = value,
            isGoogleFitConnected = isGoogleFitConnected,
            value = intValue,
            metricType = userDayActivity.metricType,
        )
    }

    fun getCurrentUser() = userProfileRepository.getCurrentUser()

    fun getNextWellnessTip() {
        doWork {
            // Passes the current tip's id, which is null on the first call, so the repository can
            // pick a different tip.
            val lastShownTip = tip.value?.id
            tip.setSafeValue(wellnessTipRepository.getWellnessTip(userDayActivity.metricType, lastShownTip))
        }
    }

    fun onSaveClicked(withResult: Boolean) {
        analyticAction?.let {
            // Only the steps action adds an extra. A null `type` makes it the string "null".
            val extras = when (it) {
                "ACTION_ADD_STEPS" -> hashMapOf("steps_number" to type.value?.value.toString())
                else -> emptyMap()
            }
            analytic.logEvent(it, extras)
        }

        // Re-validates the current value before deciding, and treats a missing form as 0.
        onValueChanged(type.value?.value ?: 0)

        when {
            // A Google Fit connection skips the range check. A `DayActivityDetail` must also pass
            // the daily minute limit.
            isValueValid.value == true || isGoogleFitConnected -> {
                if (
                    userDayActivity !is DayActivityDetail ||
                    isDayActivityDetailValueValid()
                ) {
                    userDayActivity.value = type.value?.value ?: 0
                    if (type.value is AddNumberDvo.RadioGroup) {
                        // For radio forms, the selected tag is saved as the activity's text along
                        // with the value.
                        userDayActivity.text = (type.value as AddNumberDvo.RadioGroup).selectedTag
                    }
                    if (withResult) allowToReturnWithResult.call()
                } else {
                    limitError.call()
                }
            }
            else -> valueError.call()
        }
    }

    fun onValueChanged(value: Int) {
        if (!isGoogleFitConnected) {
            // The range is inclusive: with min 1 and max 10, 10 is valid and 11 is not.
            isValueValid.value = value in userDayActivity.minValue..userDayActivity.maxValue
        }
        type.value?.run { this.value = value }
        valueChanged.call()
    }

    fun onErrorDismissed() {
        // Restores the last saved value into the form and clears the error state.
        type.value?.run { this.value = userDayActivity.value }
        valueChanged.call()
        isValueValid.value = true
    }

    private fun isDayActivityDetailValueValid(): Boolean {
        val added = type.value
        // With 300 minutes already recorded for the date and 70 being added, 370 exceeds 360, so
        // this returns false and `onSaveClicked` raises `limitError`.
        return ACTIVITY_MINUTES_LIMIT >=
                added?.value.orDef(0) + activityInteractor.getActivityMinutes(date)
    }

    fun onRadioItemChecked(dvo: AddNumberDvo.RadioGroup.Item) {
        // Keeps the checked item's tags so that `onViewAllClicked` can pass them to the tags
        // screen.
        tags.value = dvo.tags
    }

    fun onViewAllClicked(selectedTag: String?) {
        navigate(
            NavigationCommand.NavigateTo(
                Screen(
                    R.id.tagsFragment,
                    TagsLauncher(
                        selectedTag,
                        tags.value,
                    ),
                ),
            ),
        )
    }

    /**
     * Only `Metric` and `Steps` activities are posted. Steps also record a manual addition for the
     * app-rate logic.
     */
    private suspend fun updateMetric() {
        try {
            withContext(Dispatchers.IO) {
                if (userDayActivity is Metric) {
                    val metric = MetricPost(userDayActivity, date.toLocalDate())
                    activityInteractor.postMetric(metric)
                } else if (userDayActivity is Steps) {
                    activityInteractor.postSteps(userDayActivity, date)
                    appRateInteractor.saveStepsWasAddedManually()
                }
            }
        } finally {
            // The finally block stops the spinner even when posting throws.
            updateProgress(false)
        }
    }

    private fun updateProgress(isRefresh: Boolean) {
        this.isRefresh.tryEmit(isRefresh)
    }

    fun onSwipeRefreshPulled() {
        // A refetch happens only when Google Fit data applies. Otherwise the spinner is stopped at
        // once.
        if (shouldShowGoogleFitData()) {
            updateProgress(true)
            fetchGoogleFitData()
        } else {
            updateProgress(false)
        }
    }

    fun onSyncingContainerClick() {
        openAddManagerDevice()
    }

    fun onOpenGoogleFitSettingsClick() {
        openAddManagerDevice()
    }

    private fun openAddManagerDevice() {
        // Both the syncing container and the settings link lead to the manage-device screen.
        NavigationCommand.NavigateTo(Screen(R.id.fragmentManageDevice), true).apply(::navigate)
    }

    companion object {
        /**
         * A daily cap in minutes that `isDayActivityDetailValueValid` checks against the existing
         * total plus the new value.
         */
        private const val ACTIVITY_MINUTES_LIMIT = 360

        /**
         * The metric types that can be read from Google Fit. They decide whether sync text and
         * Google Fit reads apply.
         */
        private val GOOGLE_FIT_METRICS = GoogleFitMetricType.DOMAIN_METRIC_TYPES
    }
}
