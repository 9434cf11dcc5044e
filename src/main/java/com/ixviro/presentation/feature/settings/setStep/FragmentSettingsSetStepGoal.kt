/*
 * Shows an editor for one daily goal, set up from the metric type in the screen's launcher. The
 * launcher is passed to the view model when it is created. Each text edit goes to onValueChanged
 * as a float, and the view model answers through observed values for validity, the current goal,
 * the save result and errors. Save calls setStepGoal; a finished update, like the back button,
 * closes the keyboard and navigates back. The header, description, unit label and input type all
 * come from the metric type.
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
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.extensions.closeKeyboard
import com.ixviro.presentation.utils.extensions.onTextChanged
import com.ixviro.presentation.utils.extensions.openInBrowser
import com.ixviro.presentation.utils.extensions.setTextOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FragmentSettingsSetStepGoal :
    BaseViewModelFragment<SettingsSetStepGoalViewModel>(R.layout.fragment_settings_set_step_goal) {

    /**
     * The delegate is lazy, so the launcher is only read when viewModel is first accessed, not
     * when the fragment is constructed.
     */
    override val viewModel by viewModel<SettingsSetStepGoalViewModel> {
        parametersOf(launcher)
    }

    private val binding by viewBinding(FragmentSettingsSetStepGoalBinding::bind)

    /**
     * The launcher is looked up again on every access, and the cast throws if the router supplied
     * a launcher of another type.
     */
    private val launcher get() = getLauncher() as FragmentSettingsSetStepLauncher

    private val vHeader get() = binding.header
    private val vBack get() = binding.btnBack
    private val vGoal get() = binding.etGoal
    private val vDescription get() = binding.tvDescription
    private val vUnit get() = binding.unit
    private val vLearnMore get() = binding.learnMore
    private val vSave get() = binding.btnSave

    override fun onBottomInsetChanged(height: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vBack.setOnClickListener {
            vGoal.closeKeyboard()

            viewModel.navigateBack()
        }

        // Text that does not parse as a number, including an empty field, is sent as 0f; "7.5"
        // sends 7.5f and "abc" sends 0f.
        vGoal.onTextChanged { goal ->
            viewModel.onValueChanged(
                goal.toFloatOrNull() ?: 0f
            )
        }

        vSave.setOnClickListener {
            viewModel.setStepGoal()
        }

        // An invalid value is shown only by switching the input's text color.
        viewModel.isValidValue.observe(viewLifecycleOwner) { isValid ->
            vGoal.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isValid) R.color.c3A3042 else R.color.cF75400
                )
            )
        }

        viewModel.currentStepGoal.observe(viewLifecycleOwner) { currentGoal ->
            vGoal.setText(currentGoal)
        }

        // The keyboard is closed before navigating so it does not remain open after this screen is
        // left.
        viewModel.stepGoalUpdated.observe(viewLifecycleOwner) {
            vGoal.closeKeyboard()

            viewModel.navigateBack()
        }

        viewModel.error.observe(viewLifecycleOwner) { errorText ->
            showErrorMessage(getString(R.string.error), errorText)
        }

        vHeader.text = getString(
            R.string.goal_args, getString(
                launcher.metricType.nameRes
            )
        )
        // The metric name is lowercased so it can sit in the middle of the description sentence.
        vDescription.text = getString(
            R.string.set_your_daily_args_goal, getString(
                launcher.metricType.nameRes
            ).lowercase()
        )
        // unitText returns null for Steps and for any metric it does not list.
        vUnit.setTextOrGone(
            unitText()
        )
        vLearnMore.setOnClickListener {
            // The metric's value goes into the query, so the page opened matches the goal being
            // edited.
            requireContext().openInBrowser("https://api.app-host.example/mobile/wellness/about.php?type=${launcher.metricType.value}&lang=en")
        }

        vGoal.inputType = goalInputType()
    }

    /**
     * The keyboard is closed before the superclass stops, so it does not stay up once the screen
     * is no longer visible.
     */
    override fun onStop() {
        view?.closeKeyboard()
        super.onStop()
    }

    /**
     * Only Water, Mindfulness, Nutrition and Sleep have a unit label; every other metric gets
     * null.
     */
    private fun unitText(): String? {
        return when (launcher.metricType) {
            MetricType.Water -> getString(R.string.glasses_day)
            MetricType.Mindfulness -> getString(R.string.mindfulness_session_day)
            MetricType.Nutrition -> getString(R.string.out_of_ten)
            MetricType.Sleep -> getString(R.string.hours_night)
            else -> null
        }
    }

    /**
     * Only Sleep accepts decimals, for example 7.5 hours. Other metrics take whole numbers, but
     * the text is still parsed as a float.
     */
    private fun goalInputType(): Int {
        return when (launcher.metricType) {
            MetricType.Sleep -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_NUMBER
        }
    }

}
