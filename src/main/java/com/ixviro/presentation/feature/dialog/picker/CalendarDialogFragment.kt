/*
 * Shows a day picker limited to the launcher's start and end dates, logs that it was opened, and
 * sends the picked date to a place chosen by the screen that opened it. For activity screens, it
 * opens a fresh details screen and trims the back stack. For challenge screens, it returns the
 * date as a fragment result and closes. The month listener only updates the header labels, while
 * the date listener decides where navigation goes.
 */
package com.ixviro.presentation.feature.dialog.picker

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavOptions

import by.kirich1409.viewbindingdelegate.viewBinding

import com.ixviro.R
import com.ixviro.databinding.FragmentCalendarBinding
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.picker.DayPickerView
import com.ixviro.presentation.feature.activity.details.ActivityDetailsLauncher
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.analitycs.Analytic

import java.util.Date

import org.koin.core.context.GlobalContext

class CalendarDialogFragment : BaseViewModelFragment<BaseViewModel>(R.layout.fragment_calendar) {

    /**
     * analyticScreen is sent as the "screen" value of the OPEN_CALENDAR event, exactly as written,
     * mixed casing included.
     */
    enum class From(val analyticScreen: String) {
        ActivityDetailsFragment("activity_details"),
        ActivityLogFragment("activity_log"),
        CreateChallenge("CREATE_CHALLENGE"),
        EditChallenge("EDIT_CHALLENGE"),
    }

    /**
     * Challenge screens listen on DATE_REQUEST_KEY and read the picked Date under DATE.
     */
    companion object {
        const val DATE = "DATE"
        const val DATE_REQUEST_KEY = "DATE_REQUEST_KEY"
    }

    private val binding by viewBinding(FragmentCalendarBinding::bind)

    private val launcher: CalendarLauncher
        get() = this.getLauncher()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no Koin context is started, getOrNull returns null and the event is skipped. If
        // Analytic has no definition, get still throws.
        GlobalContext.getOrNull()
            ?.get<Analytic>()
            ?.logEvent(
                "OPEN_CALENDAR",
                hashMapOf("screen" to launcher.from.analyticScreen)
            )

        // Keeps the year and month labels in step with the month the picker is showing.
        binding.calendar.setMonthListener(object : DayPickerView.MonthChangeListener {
            override fun onChanged(month: String, year: String) {
                binding.tvYear.text = year
                binding.tvMonth.text = month
            }
        })
        binding.bClose.setOnClickListener {
            findNavController().popBackStack()
        }

        // Every From entry has its own branch here, so a new entry needs one as well.
        binding.calendar.setDateListener { date ->
            when (launcher.from) {
                From.ActivityLogFragment -> navigateToDetailsClearCalendar(date)
                From.ActivityDetailsFragment -> navigateToDetailsClearDetails(date)
                From.CreateChallenge, From.EditChallenge -> navigateToChallenge(date)
            }
        }
        binding.calendar.setStartDate(launcher.startDate)
        binding.calendar.setEndDate(launcher.endDate)
        binding.calendar.setSelectedDate(launcher.selectedDate)
    }

    /**
     * The calendar itself is popped before details opens, so Back from details goes to the screen
     * under the calendar, such as the activity log.
     */
    private fun navigateToDetailsClearCalendar(date: Date) {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(
                R.id.dialogCalendar,
                inclusive = true
            ).build()

        findNavController().navigate(
            R.id.action_dialogCalendar_to_fragmentActivityDetails,
            launcher(ActivityDetailsLauncher(date)),
            navOptions
        )
    }

    /**
     * Pops up to and including the details screen that opened the calendar, so the new details
     * screen replaces it instead of stacking a second copy.
     */
    private fun navigateToDetailsClearDetails(date: Date) {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(
                R.id.fragmentActivityDetails,
                inclusive = true
            ).build()

        findNavController().navigate(
            R.id.action_dialogCalendar_to_fragmentActivityDetails,
            launcher(ActivityDetailsLauncher(date)),
            navOptions
        )
    }

    /**
     * The result is delivered to the challenge screen's listener once that screen is started again
     * after navigateBack.
     */
    private fun navigateToChallenge(date: Date) {
        setFragmentResult(DATE_REQUEST_KEY, bundleOf(DATE to date))
        navigateBack()
    }

    /**
     * There is no view model, and progress calls do nothing, because this screen does no loading
     * of its own.
     */
    override val viewModel: BaseViewModel? = null

    override fun showProgress() = Unit
    override fun hideProgress() = Unit
}
