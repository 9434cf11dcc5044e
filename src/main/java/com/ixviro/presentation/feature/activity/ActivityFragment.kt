/*
 * Dashboard screen that shows the user's steps, goal, points, weekly stats, a wellness tip, an
 * overview list and a weekly chart, all supplied by ActivityViewModel. Its buttons either navigate
 * or call view-model methods. onViewCreated wires the click listeners, the LiveData observers and
 * two fragment-result listeners, then sets up the tip, the overview list and the chart. Data is
 * reloaded on pull-to-refresh, when a details screen reports a change, and on resumes after the
 * first. The updateAfterResume flag, shared by onResume and the result listeners, keeps those from
 * reloading twice. The chart's week lives in the view model's currentPeriod; the prev/next
 * handlers move it by seven days and request new items, and the chartItems observer turns it into
 * a label.
 */
package com.ixviro.presentation.feature.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ixviro.R
import com.ixviro.data.sync.googleFit.DeviceConnection
import com.ixviro.databinding.FragmentFirstBinding
import com.ixviro.domain.model.AppRateShowCondition
import com.ixviro.domain.model.User
import com.ixviro.domain.model.WeekStats
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.ActivityChartView
import com.ixviro.presentation.custom.TipView
import com.ixviro.presentation.custom.VerticalSpaceItemDecoration
import com.ixviro.presentation.feature.activity.details.ActivityDetailsLauncher
import com.ixviro.presentation.feature.dialog.rate.AppRateDialog
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.deeplink.DeepLinkKeeper
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.openInBrowser
import com.ixviro.presentation.utils.extensions.setItems
import com.ixviro.presentation.utils.format.DateFormat
import com.ixviro.presentation.utils.copy
import com.ixviro.presentation.utils.toLocalDate
import com.ixviro.presentation.utils.toStringDate
import java.util.Date
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.threeten.bp.LocalDate

class ActivityFragment : BaseViewModelFragment<ActivityViewModel>(R.layout.fragment_first) {

    override val viewModel: ActivityViewModel by viewModel()
    private val deepLinkKeeper by inject<DeepLinkKeeper>()
    private val deviceConnection: DeviceConnection by inject()

    private val binding by viewBinding(FragmentFirstBinding::bind)
    private val vChart: ActivityChartView get() = binding.layoutActivityChart
    private val vTip: TipView get() = binding.tip
    private val vOverviewList: RecyclerView get() = binding.overviewList

    /**
     * False until the first onResume, which sets it so that later resumes refresh. The result
     * listeners clear it because they have already called refresh(true), so the resume that
     * follows skips its own refresh.
     */
    private var updateAfterResume = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deepLinkKeeper.setColdAppStartPassed()
        with(binding) {
            tvCurrentDay.text = DateFormat.getActivityFragmentHeaderDate()
            btnPointsHistory.setOnClickListener {
                navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentPointsHistory), true))
            }
            buttonSyncDevices.setOnClickListener { viewModel.onAddManageDeviceClicked() }
            btnNotifications.setOnClickListener {
                navigateToNotifications()
            }
            buttonAddNew.setOnClickListener {
                navigateToActivityDetails()
            }
            refershLayout.setOnRefreshListener {
                viewModel.forceRefresh()
            }
            tvConnectedDevice.setOnClickListener { viewModel.onAddManageDeviceClicked() }
        }

        with(viewModel) {
            userProfile.observe(viewLifecycleOwner) {
                setData(it)
            }
            weekStats.observe(viewLifecycleOwner) {
                setWeekStats(it)
            }

            activityAction.observe(viewLifecycleOwner) {
                when (it) {
                    is ActivityAction.AnswerQuestions -> showQuestionRequiredDialog(
                        ::navigateToQuestions
                    )
                    is ActivityAction.RateApp -> showAppRateDialog(it.condition)
                    else -> Unit
                }
            }

            existNewNotification.observe(viewLifecycleOwner) {
                binding.indicatorNewNotifications.isVisible = it
            }

            syncGoogleFitNow.observe(viewLifecycleOwner) {
                this@ActivityFragment.syncGoogleFitNow()
            }
        }

        // Registered on the activity's supportFragmentManager, so it receives results set at
        // activity level. It is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ACTIVITY_DETAILS_UPDATED", viewLifecycleOwner
        ) { _, _ ->
            updateAfterResume = false
            viewModel.refresh(true)
        }

        // This extension listens on parentFragmentManager, unlike the activity-level listener
        // above. Either result forces a refresh.
        setFragmentResultListener("ACTIVITY_LOG_DETAILS_RESULT") { _, _ ->
            updateAfterResume = false
            viewModel.refresh(true)
        }

        binding.layoutRipplepulse.startRippleAnimation()
        initTip()
        initActivityOverview()
        initChart()
    }

    private fun setWeekStats(stats: WeekStats?) {
        // A null value is ignored, so the previously shown stats stay on screen.
        stats ?: return

        // Reads the binding delegate once and reuses it for all the assignments below.
        val binding = binding
        binding.lastWeek.tvNumber.setNumber(stats.lastWeekSteps)
        binding.thisWeek.tvNumber.setNumber(stats.thisWeekSteps)

        binding.goalIndicatorToday.isChecked(stats.isCurrentDayGoalAchieved())
        binding.lastWeek.goalIndicator.isChecked(stats.isLastWeekGoalAchieved())
        binding.thisWeek.goalIndicator.isChecked(stats.isThisWeekGoalAchieved())
        binding.sevenDayAverage.goalIndicator.isChecked(stats.isSevenDayAverageAchieved())
        binding.sevenDayAverage.tvNumber.setNumber(stats.sevenDayAverageSteps)
    }

    private fun syncGoogleFitNow() {
        deviceConnection.start(requireActivity())
    }

    override fun onResume() {
        super.onResume()

        // Skipped on the first resume after the view is created and after a result listener has
        // already refreshed.
        if (updateAfterResume) {
            viewModel.refresh()
        }
        updateAfterResume = true
        // Called on every resume, whether or not a refresh happened.
        viewModel.onScreenShowed()
    }

    private fun navigateToNotifications() {
        navigate(R.id.fragmentNotifications, global = true)
    }

    private fun navigateToActivityDetails() {
        navigate(
            R.id.fragmentActivityDetails,
            launcher(ActivityDetailsLauncher(Date(), "dashboard")),
            global = true
        )
    }

    private fun navigateToQuestions() {
        // Guards the callback passed to the question dialog, which may run after the fragment has
        // left its activity, when navigation would fail.
        if (activity != null && isAdded) {
            navigate(R.id.fragmentSettingsQuestions, global = true)
        }
    }

    private fun showAppRateDialog(condition: AppRateShowCondition) {
        AppRateDialog.show(
            parentFragmentManager, condition
        )
    }

    private fun setData(user: User) {
        with(binding) {
            with(user) {
                tvStepsToday.setNumber(totalStepsToday)
                progressCircular.setGoal(stepGoal)
                progressCircular.setCurrent(totalStepsToday)
                progressCircular.setAvatar(avatar)

                lastWeek.tv.text = getString(R.string.last_week)
                thisWeek.tv.text = getString(R.string.this_week)
                sevenDayAverage.tv.text = getString(R.string.seven_day_average)

                // The program-ended banner follows the user flag on every profile update.
                binding.programEnd.isVisible = user.isProgramEnded

                val isSthConnected = user.isSomethingPedometerConnected

                // With a connected pedometer this shows its name and last contact time, otherwise
                // empty text. Together with the two visibility lines below, exactly one of the
                // device label and the sync button is visible.
                tvConnectedDevice.text = if (isSthConnected) {
                    getString(
                        R.string.connected_pedometer_data,
                        user.pedometerName,
                        pedometerLastContactFormatted
                    )
                } else {
                    ""
                }
                tvConnectedDevice.isVisible = isSthConnected
                buttonSyncDevices.isVisible = !isSthConnected

                binding.activityPointsView.setPoints(user.totalPoints)
            }
        }
    }

    override fun showProgress() {
        binding.refershLayout.isRefreshing = true
    }

    override fun hideProgress() {
        binding.refershLayout.isRefreshing = false
    }

    private fun initTip() {
        // Every emission from the tip LiveData copies its source, text, title and metric icon into
        // the TipView.
        viewModel.tip.observe(viewLifecycleOwner, { tip ->
            vTip.sourceOrGone = tip?.source
            vTip.text = tip?.tip
            vTip.setTitle(tip.title)
            vTip.setIcon(tip.metricType)
        })

        vTip.setOnNextTipClicked {
            // The Analytic instance is looked up from Koin's global context at tap time, so the
            // event is skipped when Koin is not started.
            val analytic: Analytic? = GlobalContext.getOrNull()?.get()
            analytic?.logEvent("ACTION_NEXT_TIP")
            viewModel.getNextWellnessTip()
        }
        vTip.setOnSourceClicked {
            // A null or blank source link does nothing; otherwise the link opens in a browser.
            viewModel.tip.value?.sourceLink?.takeIf { it.isNotBlank() }?.let {
                requireContext().openInBrowser(it)
            }
        }
    }

    private fun initActivityOverview() {
        val adapter = ListDelegationAdapter(
            ActivityOverviewAdapter()
        )
        vOverviewList.adapter = adapter
        // Adds a vertical gap of 6 between the overview items.
        vOverviewList.addItemDecoration(VerticalSpaceItemDecoration(6))
        // The overview flow is collected through launchWhenStarted on the view lifecycle, and each
        // emission replaces the adapter's items.
        viewModel.overviewList.onEach {
            vOverviewList.setItems(it)
        }.launchWhenStarted(viewLifecycleOwner)
    }

    private fun initChart() {
        vChart.setOnPrevPeriodClicked {
            val inceptionDate = viewModel.userProfile.value?.inceptionDate?.toLocalDate()
            // Step back a week only while the period still starts after the inception date
            if (inceptionDate != null && viewModel.currentPeriod > inceptionDate) {
                // The check happens before the step, so the week may start before inception once.
                // Example: a period starting 3 days after inception moves to 4 days before it, and
                // the next tap is then refused.
                viewModel.currentPeriod = viewModel.currentPeriod.minusDays(7)
                viewModel.getChartItems(viewModel.selectedMetric, false)
            }
        }
        vChart.setOnNextPeriodClicked {
            // Only move forward while the period starts more than a week ago
            if (viewModel.currentPeriod < LocalDate.now().minusDays(7)) {
                viewModel.currentPeriod = viewModel.currentPeriod.plusDays(7)
                viewModel.getChartItems(viewModel.selectedMetric, false)
            }
        }
        // Only stores the chosen metric; the next prev/next tap passes it to getChartItems.
        vChart.metricTypeSelected = { viewModel.selectedMetric = it }

        viewModel.chartItems.observe(viewLifecycleOwner) { items ->
            val start = viewModel.currentPeriod
            // The period is treated as seven days, from start through start plus 6.
            val end = viewModel.currentPeriod.copy().plusDays(6)
            val startMonth = start.toStringDate("MMMM")
            val endMonth = end.toStringDate("MMMM")
            val startDay = start.dayOfMonth
            val endDay = end.dayOfMonth
            // The start year is appended only when the week does not start in the current year.
            val endYear = if (start.year != LocalDate.now().year) ", ${start.year}" else ""

            // Example: a week starting on the 28th of a 30-day month ends on the 4th of the next
            // month, so the second branch gives both month names. A week crossing the new year
            // falls through to the last branch, which always shows both years.
            val name = when {
                start.year == end.year && start.month == end.month ->
                    "$startMonth $startDay - $endDay$endYear"
                start.year == end.year && start.month != end.month ->
                    "$startMonth $startDay - $endMonth $endDay$endYear"
                else -> "$startMonth $startDay, ${start.year} - $endMonth $endDay, ${end.year}"
            }

            // The label is set first, then the items received for that same period.
            vChart.setPeriodName(name)
            vChart.setItems(items)
        }
    }
}
