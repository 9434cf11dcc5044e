/*
 * Shows a bottom sheet with either a number wheel or a time picker, chosen by the
 * WheelPickerLauncher given to the public constructor, which stores it in the arguments. The
 * launcher property reads it back through getLauncher. onViewCreated wires the apply button, then
 * reveals and fills the matching picker. Apply posts the picked value as a fragment result and
 * dismisses the sheet.
 */
package com.ixviro.presentation.feature.wheelPicker

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixviro.R
import com.ixviro.databinding.FragmentWheelPickerBinding
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.router.launcher

class WheelPickerFragment : BottomSheetDialogFragment {

    /**
     * The error-level deprecation blocks calls from code, while the framework keeps the
     * no-argument constructor it needs to recreate the fragment.
     */
    @Deprecated(message = "", level = DeprecationLevel.ERROR)
    constructor() : super()

    constructor(launcher: WheelPickerLauncher) : super() {
        arguments = launcher(launcher)
    }

    private val binding by viewBinding { f: WheelPickerFragment -> FragmentWheelPickerBinding.bind(f.requireView()) }

    private val launcher: WheelPickerLauncher get() = getLauncher()

    private val vApply get() = binding.apply

    private val vNumberPicker get() = binding.numberPicker

    private val vTimePicker get() = binding.timePicker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_wheel_picker, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vApply.setOnClickListener {
            // Only one branch runs, since the subtypes are disjoint. For Time, DATA_KEY holds a
            // Pair of hour and minute, stored as a Serializable.
            if (launcher is WheelPickerLauncher.Time) {
                setFragmentResult(
                    TIME_KEY,
                    bundleOf(DATA_KEY to (vTimePicker.currentHour to vTimePicker.currentMinute))
                )
            }
            // For MinMax(1, 10), the number posted under MIN_MAX_KEY lies between 1 and 10.
            if (launcher is WheelPickerLauncher.MinMax) {
                setFragmentResult(
                    MIN_MAX_KEY,
                    bundleOf(DATA_KEY to vNumberPicker.value)
                )
            }
            dismissAllowingStateLoss()
        }
        (launcher as? WheelPickerLauncher.MinMax)?.also { initNumberPicker(it) }
        (launcher as? WheelPickerLauncher.Time)?.also { initTime(it) }
    }

    private fun initNumberPicker(launcher: WheelPickerLauncher.MinMax) {
        vNumberPicker.isVisible = true
        vNumberPicker.minValue = launcher.minValue
        vNumberPicker.maxValue = launcher.maxValue
    }

    private fun initTime(launcher: WheelPickerLauncher.Time) {
        vTimePicker.isVisible = true
        // Follows the device 12/24-hour setting; hour is still given in 0 to 23 form.
        vTimePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        vTimePicker.hour = launcher.hour
        vTimePicker.minute = launcher.min
    }

    companion object {
        const val TIME_KEY = "TIME_KEY"
        const val MIN_MAX_KEY = "MIN_MAX_KEY"
        const val DATA_KEY = "DATA_KEY"
    }
}
