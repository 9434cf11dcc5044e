/*
 * Edits the daily step goal. The view model fills the field with the current goal. Each text
 * change is parsed to a Long and passed to onValueChanged, and the view model's validity result
 * sets the text colour. Save calls setStepGoal, and a stepGoalUpdated event navigates back. Errors
 * surface through showErrorMessage.
 */
package com.ixviro.presentation.feature.settings

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsSetStepGoalBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.activity.add.exercise.NotZeroEditTextFilter
import com.ixviro.presentation.utils.extensions.closeKeyboard
import com.ixviro.presentation.utils.extensions.onTextChanged
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSettingsSetStepGoal :
    BaseViewModelFragment<SettingsSetStepGoalViewModel>(R.layout.fragment_settings_set_step_goal) {
    override val viewModel: SettingsSetStepGoalViewModel by viewModel()
    private val binding by viewBinding(FragmentSettingsSetStepGoalBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel
        with(binding) {
            // Replaces the field's filters with the array NotZeroEditTextFilter.addArray builds
            // from the current ones.
            etGoal.filters = NotZeroEditTextFilter.addArray(etGoal.filters)
            btnBack.setOnClickListener {
                viewModel.navigateBack()
            }
            etGoal.onTextChanged {
                // An empty field maps to 0 instead of calling toLong on an empty string, which
                // would throw; "8000" becomes 8000L.
                viewModel.onValueChanged(it.takeIf { value -> value.isNotEmpty() }?.toLong() ?: 0)
            }
            btnSave.setOnClickListener {
                viewModel.setStepGoal()
            }
            // true selects c3A3042 and false selects cF75400, so invalid input is shown in a
            // different colour.
            viewModel.isValidValue().observe(viewLifecycleOwner) {
                etGoal.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (it) R.color.c3A3042 else R.color.cF75400,
                    ),
                )
            }
            viewModel.currentStepGoal.observe(viewLifecycleOwner) { stepGoal ->
                etGoal.setText(stepGoal.toString())
            }
            // Navigation back happens only after the view model reports the save, not when Save is
            // tapped.
            viewModel.stepGoalUpdated.observe(viewLifecycleOwner) {
                viewModel.navigateBack()
            }
            viewModel.error.observe(viewLifecycleOwner) {
                showErrorMessage(getString(R.string.error), it)
            }
        }
    }

    override fun onStop() {
        // Runs before super.onStop so the keyboard is closed while the view is still attached.
        view?.closeKeyboard()
        super.onStop()
    }

    /**
     * Left empty, so this screen does nothing when the bottom inset changes.
     */
    override fun onBottomInsetChanged(height: Int) {
    }
}
