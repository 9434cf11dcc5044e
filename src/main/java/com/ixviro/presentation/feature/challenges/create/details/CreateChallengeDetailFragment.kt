/*
 * Collects a new challenge's name, description, start date and duration, then passes them on to
 * the step-goal screen. The start date lives in mDateCalendar and is copied into the masked date
 * field by setDate. It is filled from the calendar dialog's result, or from the user's start date
 * once the view model has a user. The duration is picked from a popup, sent to
 * viewModel.onDurationSelected, and shown again from viewModel.duration. The next button works out
 * an inclusive end date and navigates only when the map id, name, date text and end date are all
 * non-empty.
 */
package com.ixviro.presentation.feature.challenges.create.details

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.helpscout.beacon.internal.presentation.extensions.isNotNullOrEmpty
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.ixviro.R
import com.ixviro.databinding.FragmentCreateChallengeDetailBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.challenges.create.stepGoal.CreateChallengeStepLauncher
import com.ixviro.presentation.feature.dialog.picker.CalendarDialogFragment
import com.ixviro.presentation.feature.dialog.picker.CalendarLauncher
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.plusDays
import com.ixviro.presentation.utils.setEndTime
import com.ixviro.presentation.utils.toStringDate
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.closeKeyboard
import com.ixviro.presentation.utils.extensions.openKeyboard
import com.ixviro.presentation.utils.extensions.postDelayedSafe
import com.ixviro.presentation.progress.ProgressDialogDelegate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class CreateChallengeDetailFragment :
    BaseViewModelFragment<CreateChallengeDetailViewModel>(
        R.layout.fragment_create_challenge_detail
    ) {

    override val viewModel: CreateChallengeDetailViewModel by viewModel()
    private val launcher: CreateChallengeDetailLauncher get() = getLauncher()
    private val binding: FragmentCreateChallengeDetailBinding by viewBinding(FragmentCreateChallengeDetailBinding::bind)

    private val vClose get() = binding.bClose
    private val vTitle get() = binding.title
    private val vName get() = binding.nameInput
    private val vNameError get() = binding.nameError
    private val vDescription get() = binding.descriptionInput
    private val vDate get() = binding.dateInput
    private val vDateBlocker get() = binding.dateInputBlocker
    private val vCalendar get() = binding.calendar
    private val vDuration get() = binding.durationSpinner
    private val vNext get() = binding.next

    /**
     * Holds the chosen start date. The date field only displays it, so the next button reads both
     * dates from here rather than parsing vDate's text.
     */
    private val mDateCalendar = Calendar.getInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vClose.setOnClickListener {
            navigate(
                R.id.action_global_to_mainFragment,
                launcher(MainLauncher(MainTab.Challenges)),
                true
            )
        }

        vTitle.setOnClickListener {
            navigateBack()
        }

        vCalendar.setOnClickListener {
            vName.closeKeyboard()
            navigateToCalendar()
        }

        // Taps on the blocker view are passed to the calendar button, so they open the same
        // picker.
        vDateBlocker.setOnClickListener {
            vCalendar.callOnClick()
        }

        // The cast throws if the result bundle has no Date under "DATE", so the sender must always
        // put one there.
        setFragmentResultListener("DATE_REQUEST_KEY") { _, bundle ->
            val date = bundle["DATE"] as Date
            setDate(date)
        }

        //init date mask
        val format = "[0000]{/}[00]{/}[00]"
        // The mask takes four digits, a slash, two digits, a slash and two digits, which is the
        // "yyyy/MM/dd" layout that setDate writes.
        MaskedTextChangedListener.installOn(vDate, format)

        // init duration select

        val list = DURATION_LIST
        // Each item's title is a day count such as "14". The click handler sends that title back
        // to the view model as the selected duration.
        val menuDuration = PopupMenu(requireContext(), vDuration)
        list.forEach {
            menuDuration.menu.add(it)
        }

        menuDuration.setOnMenuItemClickListener {
            viewModel.onDurationSelected(it.title.toString())
            true
        }

        vDuration.setOnClickListener {
            vName.closeKeyboard()
            menuDuration.show()
        }

        // This is the only place vDuration gets its text here. The next button later parses that
        // text as an integer.
        viewModel.duration
            .onEach {
                vDuration.text = it
            }
            .launchWhenStarted(viewLifecycleOwner)

        //next button

        vNext.setOnClickListener {
            val mapId = launcher.mapId
            val name = vName.text?.toString().orEmpty()
            val description = vDescription.text?.toString().orEmpty()
            // If the text is not a number, for example before the view model emits, the click does
            // nothing, and the name error is not updated either.
            val duration = vDuration.text?.toString()?.toIntOrNull() ?: return@setOnClickListener
            val starDate =
                mDateCalendar.time.toStringDate("yyyy-MM-dd", TimeZone.getDefault())
            // The end date counts the start day, hence duration minus one. A start on the 1st with
            // a duration of 14 gives an end on the 14th.
            val endDate = Calendar.getInstance()
                .apply { time = mDateCalendar.time }
                .plusDays(duration - 1)
                .time.toStringDate("yyyy-MM-dd", TimeZone.getDefault())

            // The name error is refreshed on every click that has a valid duration, whether or not
            // the other checks pass.
            vNameError.isVisible = name.isBlank()

            if (mapId.isNotNullOrEmpty() &&
                name.isNotBlank() &&
                vDate.text.isNotNullOrEmpty() &&
                endDate.isNotNullOrEmpty()
            ) {
                navigate(
                    R.id.createChallengeStepFragment, launcher(
                        CreateChallengeStepLauncher(
                            mapId,
                            name,
                            description,
                            starDate,
                            endDate,
                            duration
                        )
                    ),
                    true
                )
            }
        }

        vName.postDelayedSafe(500) {
            if (vName.text.isNullOrBlank()) {
                vName.openKeyboard()
            } else {
                vName.closeKeyboard()
            }
        }

        // Fills in a default start date only when the field is empty, so a date already picked or
        // shown is not overwritten.
        viewModel.user.filterNotNull().onEach {
            if (vDate.text.isNullOrBlank()) {
                setDate(getStartDate())
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * Returns without navigating while the user is not yet loaded. The picker is bounded by
     * getStartDate and programEnd, falling back to Calendar.getInstance().setEndTime(), and it
     * opens on the current selection.
     */
    private fun navigateToCalendar() {
        val user = viewModel.user.value ?: return

        val startDate = getStartDate()
        val endDate = (user.programEnd ?: Calendar.getInstance().setEndTime().time)
        val from = CalendarDialogFragment.From.CreateChallenge
        val initialDate = mDateCalendar.time

        val calendarLauncher = CalendarLauncher(from, startDate, endDate, initialDate)
        navigate(R.id.dialogCalendar, launcher(calendarLauncher), true)
    }

    /**
     * Gives today when there is no user or the program has started. Otherwise it gives
     * inceptionDate, or today if that is null.
     */
    private fun getStartDate(): Date {
        val user = viewModel.user.value ?: return Date()

        return if (user.isProgramStarted) Date() else user.inceptionDate ?: Date()
    }

    /**
     * The date is shown as "yyyy/MM/dd" in the default time zone, while the next button sends
     * "yyyy-MM-dd" strings.
     */
    private fun setDate(date: Date) {
        mDateCalendar.time = date
        vDate.setText(mDateCalendar.time.toStringDate("yyyy/MM/dd", TimeZone.getDefault()))
    }

    companion object {
        const val DEFAULT_DURATION = "14"
        /**
         * 29 choices, "3" to "31" inclusive.
         */
        val DURATION_LIST = (3..31).map { it.toString() }
    }

    /**
     * Progress shown or hidden through the base class is handled by a delegate bound to this
     * fragment.
     */
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()
}
