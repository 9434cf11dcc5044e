/*
 * Screen where the user types a daily goal for one metric and saves it through the view model. The
 * launcher from navigation supplies the metric type. That type picks the header, description, unit
 * label and keyboard type, and is also passed to the view model as its Koin parameter. Each text
 * edit goes to onValueChanged as a float. The view model answers through LiveData that recolors
 * the field, fills in the stored goal, shows errors, or signals a finished save, which closes the
 * keyboard and goes back.
 */
package com.ixviro.presentation.feature.settings.setStep

import android.os.Bundle
import android.text.InputType
import android.view.View

import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsSetStepGoalBinding
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.settings.setStep.learnMore.GoalLearnMoreLauncher
import com.ixviro.presentation.progress.ProgressDialogDelegate
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.extensions.closeKeyboard
import com.ixviro.presentation.utils.extensions.onTextChanged
import com.ixviro.presentation.utils.extensions.setTextOrGone

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SettingsSetStepGoalFragment :
    BaseViewModelFragment<SettingsSetStepGoalViewModel>(R.layout.fragment_settings_set_step_goal) {

    /**
     * The parameter block runs when the view model is first accessed, so the launcher is read at
     * that point rather than at construction.
     */
    override val viewModel by viewModel<SettingsSetStepGoalViewModel> {
        parametersOf(launcher)
    }

    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    private val binding by viewBinding(FragmentSettingsSetStepGoalBinding::bind)

    /**
     * A getter, so getLauncher is called again on every use instead of being cached.
     */
    private val launcher: SettingsSetStepLauncher
        get() = getLauncher()

    /**
     * These view getters read the binding on each access, so they are meant for use only while the
     * view exists.
     */
    private val vHeader
        get() = binding.header

    private val vBack
        get() = binding.btnBack

    private val vGoal
        get() = binding.etGoal

    private val vDescription
        get() = binding.tvDescription

    private val vUnit
        get() = binding.unit

    private val vLearnMore
        get() = binding.learnMore

    private val vSave
        get() = binding.btnSave

    override fun showProgress() {
        progressDialogDelegate.showProgress()
    }

    override fun hideProgress() {
        progressDialogDelegate.hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            vBack.setOnClickListener {
                vGoal.closeKeyboard()
                navigateBack()
            }
            vGoal.onTextChanged {
                // Empty and unparsable text both become 0f, so "7.5" gives 7.5f while "." gives
                // 0f, and the view model never receives null.
                val newValue = if (it.isNotEmpty()) it.toFloatOrNull() ?: 0f else 0f
                onValueChanged(newValue)
            }
            vSave.setOnClickListener {
                viewModel.setStepGoal()
            }
            // Only the text color reacts to validity; the typed text is left unchanged.
            isValidValue.observe(viewLifecycleOwner) { isValid ->
                vGoal.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isValid) R.color.c3A3042 else R.color.cF75400
                    )
                )
            }
            // Replaces whatever is in the field each time the view model emits a goal.
            currentStepGoal.observe(viewLifecycleOwner) { goal ->
                vGoal.setText(goal)
            }
            // A finished save ends the same way as the back button: keyboard closed, then navigate
            // back.
            stepGoalUpdated.observe(viewLifecycleOwner) {
                vGoal.closeKeyboard()
                navigateBack()
            }
            error.observe(viewLifecycleOwner) {
                showErrorMessage(getString(R.string.error), it)
            }
            // The header uses the metric name as given, while the description lowercases it.
            vHeader.text = getString(R.string.goal_args, getString(launcher.metricType.nameRes))
            vDescription.text = getString(
                R.string.set_your_daily_args_goal,
                getString(launcher.metricType.nameRes).lowercase()
            )
            // Metric types without a unit in getUnitText pass null here.
            vUnit.setTextOrGone(getUnitText())
            // The learn-more screen receives the same metric type as this screen.
            vLearnMore.setOnClickListener {
                navigate(
                    NavigationCommand.NavigateTo(
                        Screen(
                            R.id.fragmentGoalLearnMore,
                            GoalLearnMoreLauncher(launcher.metricType)
                        )
                    )
                )
            }
            vGoal.inputType = getGoalInputType()
        }
    }

    /**
     * Closes the keyboard before the screen stops so it does not stay open; view can be null here,
     * hence the safe call.
     */
    override fun onStop() {
        view?.closeKeyboard()
        super.onStop()
    }

    /**
     * Any metric type not listed falls to null.
     */
    private fun getUnitText(): String? = when (launcher.metricType) {
        MetricType.Mindfulness -> getString(R.string.mindfulness_session_day)
        MetricType.Nutrition -> getString(R.string.out_of_ten)
        MetricType.Sleep -> getString(R.string.hours_night)
        MetricType.Water -> getString(R.string.glasses_day)
        else -> null
    }

    // Sleep goal is in hours and may be fractional
    private fun getGoalInputType(): Int = when (launcher.metricType) {
        // Every branch except Sleep accepts whole numbers only.
        MetricType.Mindfulness -> InputType.TYPE_CLASS_NUMBER
        MetricType.Nutrition -> InputType.TYPE_CLASS_NUMBER
        MetricType.Sleep -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        MetricType.Water -> InputType.TYPE_CLASS_NUMBER
        else -> InputType.TYPE_CLASS_NUMBER
    }
}
