/*
 * Shows an edit form for an existing challenge, filled from the view model's challenge flow, and
 * sends the edited name, stake, start and end dates, daily goal and allow flag back through
 * onUpdateChallenge. The view model's flows (challenge, duration, startDate, isAllow) drive the
 * views, and user input goes back as onDateChanged, onDurationSelected and onAllowChecked calls.
 * mDateCalendar holds the chosen start date and is shared by setDate, the Next handler and the
 * calendar launcher. The date and duration pickers are wired only while the challenge has not
 * started.
 */
package com.ixviro.presentation.feature.challenges.edit

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.setFragmentResultListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.helpscout.beacon.internal.presentation.extensions.isNotNullOrEmpty
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.ixviro.R
import com.ixviro.databinding.FragmentEditChallengeBinding
import com.ixviro.databinding.ItemSelectMapBinding
import com.ixviro.domain.model.competition.CompetitionFullData
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.InputFilterMinMax
import com.ixviro.presentation.feature.challenges.create.details.CreateChallengeDetailFragment
import com.ixviro.presentation.feature.challenges.create.invite.InviteFriendsLauncher
import com.ixviro.presentation.feature.challenges.create.invite.behavior.EditChallengeInviteFriendsBehavior
import com.ixviro.presentation.feature.dialog.picker.CalendarDialogFragment
import com.ixviro.presentation.feature.dialog.picker.CalendarLauncher
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.extensions.closeKeyboard
import com.ixviro.presentation.utils.extensions.isValidUrl
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.load
import com.ixviro.presentation.utils.extensions.showAlert
import com.ixviro.presentation.utils.plusDays
import com.ixviro.presentation.utils.setEndTime
import com.ixviro.presentation.utils.toStringDate
import com.ixviro.presentation.progress.ProgressDialogDelegate
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditChallengeFragment : BaseViewModelFragment<EditChallengeViewModel>(R.layout.fragment_edit_challenge) {
    /**
     * Holds the start date: setDate writes it, Next derives both submitted dates from it, and
     * navigateToCalendar passes it as the current selection; until startDate emits it holds the
     * fragment's creation time.
     */
    private val mDateCalendar: Calendar = Calendar.getInstance()

    private val binding by viewBinding(FragmentEditChallengeBinding::bind)
    /**
     * The launcher read from this fragment's arguments is handed to the view model as its Koin
     * parameter.
     */
    override val viewModel: EditChallengeViewModel by viewModel { parametersOf(editLauncher) }

    private val editLauncher: EditChallengeLauncher get() = getLauncher()

    private val vClose: AppCompatImageView get() = binding.bClose
    private val vMap: ItemSelectMapBinding get() = binding.map
    private val vName: AppCompatEditText get() = binding.nameInput
    private val vNameError: TextView get() = binding.nameError
    private val vDescription: AppCompatEditText get() = binding.descriptionInput
    private val vDate: AppCompatEditText get() = binding.dateInput
    private val vDateBlocker: View get() = binding.dateInputBlocker
    private val vCalendar: AppCompatImageView get() = binding.calendar
    private val vDuration: TextView get() = binding.durationSpinner
    private val vDateError: TextView get() = binding.challengeStartedError
    private val vSteps: AppCompatEditText get() = binding.stepInput
    private val vAllow: AppCompatCheckBox get() = binding.allow
    private val vInvite: Button get() = binding.invite
    private val vNext: MaterialButton get() = binding.next
    private val vDelete: TextView get() = binding.delete

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vClose.setOnClickListener { navigateBack() }

        // The mask groups digits as four, two and two with slashes, matching the yyyy/MM/dd text
        // setDate writes; the submitted date comes from mDateCalendar, not from this text.
        MaskedTextChangedListener.installOn(vDate, "[0000]{/}[00]{/}[00]")

        viewModel.challenge
            .filterNotNull()
            .onEach {
                // A valid URL is used as is, any other value is treated as a path and appended to
                // the fixed host, and a null image stays null.
                vMap.image.load(it.mapImg?.let { img -> if (img.isValidUrl()) img else "https://media.stepchallenge.example" + img })
                vMap.name.setText(it.mapName)
                // Fields are filled only while blank, so later challenge emissions do not
                // overwrite what the user has typed.
                if(vName.text.isNullOrBlank()) vName.setText(it.name)
                if(vDescription.text.isNullOrBlank()) vDescription.setText(it.atStake)
                // Runs on every challenge emission, so the date listeners and the duration popup
                // are set up again each time.
                initDate(it)
                if(vSteps.text.isNullOrBlank()) vSteps.setText(it.dailyGoal.toString())
            }
            .launchWhenStarted(viewLifecycleOwner)

        vInvite.setOnClickListener {
            navigate(
                R.id.inviteFriendsFragment,
                launcher(InviteFriendsLauncher(editLauncher.challengeId, EditChallengeInviteFriendsBehavior())),
                true
            )
        }

        vNext.setOnClickListener {
            val name = vName.text?.toString().orEmpty()
            val atStake = vDescription.text?.toString().orEmpty()
            // A duration that does not parse as an integer makes the click do nothing, with no
            // error shown.
            val duration = vDuration.text?.toString()?.toIntOrNull() ?: return@setOnClickListener
            val startDate = mDateCalendar.time.toStringDate("yyyy-MM-dd", TimeZone.getDefault())
            // The end date is the last day of the challenge, so the start day counts as the first one
            val endDate = Calendar.getInstance().apply {
                time = mDateCalendar.time
            }.plusDays(duration.minus(1)).time.toStringDate("yyyy-MM-dd", TimeZone.getDefault())
            val dailyGoal = vSteps.text?.toString().orEmpty()

            vNameError.visibility = if (name.isBlank()) View.VISIBLE else View.GONE

            // endDate is always a formatted string, so the check hinges on name, date text and
            // daily goal; only a blank name shows an error.
            if (name.isNotBlank() && vDate.text.isNotNullOrEmpty() && endDate.isNotNullOrEmpty() && !dailyGoal.isBlank()) {
                viewModel.onUpdateChallenge(name, atStake, startDate, endDate, dailyGoal, vAllow.isChecked)
            }
        }

        vDelete.setOnClickListener {
            // Deletion is requested only from the dialog's positive button.
            requireActivity().showAlert(
                getString(R.string.challenge_delete_msg),
                positive = getString(R.string.delete),
                negative = getString(R.string.cancel),
                positiveCallback = { viewModel.onDeleteChallengeClicked() }
            )
        }

        // Appends to any existing filters, limiting the daily goal to values from 1 to 99999.
        vSteps.filters += InputFilterMinMax(1, 99999)

        viewModel.duration
            .onEach { vDuration.text = it }
            .launchWhenStarted(viewLifecycleOwner)

        viewModel.startDate
            .filterNotNull()
            .onEach { setDate(it) }
            .launchWhenStarted(viewLifecycleOwner)

        viewModel.isAllow
            .onEach { vAllow.isChecked = it }
            .launchWhenStarted(viewLifecycleOwner)

        vAllow.setOnCheckedChangeListener { _, isChecked -> viewModel.onAllowChecked(isChecked) }
    }

    /**
     * Not-started challenges get the calendar, the blocker click, the date result listener and the
     * duration popup; started ones get dimmed date controls and the started error instead.
     */
    private fun initDate(challenge: CompetitionFullData) {
        if (!challenge.isStarted) {
            vCalendar.setOnClickListener {
                vName.closeKeyboard()
                navigateToCalendar()
            }
            // The blocker overlaying the date field forwards taps to the calendar icon.
            vDateBlocker.setOnClickListener { vCalendar.callOnClick() }
            // The key must match the calendar dialog's result; the bundle value is cast to Date,
            // so a missing or other-typed value throws.
            setFragmentResultListener("DATE_REQUEST_KEY") { _, bundle ->
                val date = bundle.get("DATE") as Date
                viewModel.onDateChanged(date)
            }
            initDuration()
        }
        vDate.alpha = if(challenge.isStarted) 0.4F else 1F
        vCalendar.alpha = if(challenge.isStarted) 0.4F else 1F
        vDuration.alpha = if(!challenge.isStarted) 1F else 0.4F
        vDateError.visibility = if(challenge.isStarted) View.VISIBLE else View.GONE
    }


    private fun navigateToCalendar() {
        // With no user loaded yet the calendar does not open; the upper bound is the user's
        // program end, or the end of today when that is null.
        val user = viewModel.user.value ?: return
        navigate(
            R.id.dialogCalendar,
            launcher(CalendarLauncher(CalendarDialogFragment.From.EditChallenge, getStartDate(), user.programEnd ?: Calendar.getInstance().setEndTime().time, mDateCalendar.time)),
            true
        )
    }

    private fun initDuration() {
        val popupMenu = PopupMenu(requireContext(), vDuration)
        val menu = popupMenu.menu
        // Each menu title is a duration string; the picked title goes to the view model, whose
        // duration flow sets vDuration, which Next then parses as an integer.
        CreateChallengeDetailFragment.DURATION_LIST.forEach { menu.add(it) }

        popupMenu.setOnMenuItemClickListener {
            viewModel.onDurationSelected(it.title.toString())
            true
        }

        vDuration.setOnClickListener {
            vName.closeKeyboard()
            popupMenu.show()
        }
    }

    private fun getStartDate(): Date {
        // The earliest selectable date is today when the user is unknown or the program has
        // started, otherwise the inception date, falling back to today.
        val user = viewModel.user.value ?: return Date()
        return if (user.isProgramStarted) Date() else user.inceptionDate ?: Date()
    }

    private fun setDate(date: Date) {
        // The display uses slashes while Next submits the same calendar in yyyy-MM-dd form.
        mDateCalendar.time = date
        vDate.setText(mDateCalendar.time.toStringDate("yyyy/MM/dd", TimeZone.getDefault()))
    }

    /**
     * Created with the fragment; showProgress and hideProgress forward to it.
     */
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()
}
