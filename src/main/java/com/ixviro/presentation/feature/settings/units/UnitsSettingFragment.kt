/*
 * Lets the user pick imperial or metric units through a radio group backed by a
 * UnitsSettingViewModel obtained from Koin. Taps go to onImperialClick or onMetricClick, while the
 * view model's units LiveData decides which button is checked. Both the on-screen back button and
 * the system back press call back() on the view model. While progress shows, both unit buttons are
 * disabled.
 */
package com.ixviro.presentation.feature.settings.units

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.fragment.app.Fragment
import com.ixviro.R
import com.ixviro.databinding.FragmentUnitsSettingBinding
import com.ixviro.domain.model.Units
import com.ixviro.presentation.base.BaseViewModelFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UnitsSettingFragment :
    BaseViewModelFragment<UnitsSettingViewModel>(R.layout.fragment_units_setting) {

    private val binding by viewBinding { f: Fragment ->
        FragmentUnitsSettingBinding.bind(f.requireView())
    }

    private val vBtnBack get() = binding.unitsSettingBackButton
    private val vRadioGroup get() = binding.unitsSettingRadioGroup
    private val vImperialButton get() = binding.unitsSettingImperialButton
    private val vMetricButton get() = binding.unitsSettingMetricButton
    private val vProgress get() = binding.unitsSettingProgress

    override val viewModel: UnitsSettingViewModel
        get() = getViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed; while it is active, it replaces the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.back()
        }

        vBtnBack.setOnClickListener {
            viewModel.back()
        }

        vRadioGroup.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.unitsSettingImperialButton -> viewModel.onImperialClick()
                R.id.unitsSettingMetricButton -> viewModel.onMetricClick()
            }
        }

        viewModel.units.observe(viewLifecycleOwner) {
            // This when has no else branch, so it must cover every Units constant; a new constant
            // needs its own button here.
            val id = when (it) {
                Units.IMPERIAL -> R.id.unitsSettingImperialButton
                Units.METRIC -> R.id.unitsSettingMetricButton
            }
            // RadioGroup.check calls the checked-change listener when the selection changes, so an
            // update from units also reaches onImperialClick or onMetricClick.
            vRadioGroup.check(id)
        }
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        vImperialButton.isEnabled = enabled
        vMetricButton.isEnabled = enabled
    }

    override fun showProgress() {
        vProgress.visibility = View.VISIBLE
        setButtonsEnabled(false)
    }

    override fun hideProgress() {
        vProgress.visibility = View.GONE
        setButtonsEnabled(true)
    }
}
