/*
 * Shows an integer between minus and plus buttons, with a unit label and an icon chosen by the
 * value, and lets the user step the value or pick it from a wheel dialog. Every change goes
 * through the value setter, whether it comes from a button, a dialog result or code; the setter
 * updates the text and icon, then notifies the listener. Call setOnValueClick once the view sits
 * inside a fragment's view hierarchy. It wires the tap and registers the result listener.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment

import com.google.android.material.textview.MaterialTextView
import com.ixviro.databinding.ViewNumberPickerBinding
import com.ixviro.presentation.feature.wheelPicker.WheelPickerFragment
import com.ixviro.presentation.feature.wheelPicker.WheelPickerLauncher

class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewNumberPickerBinding.inflate(LayoutInflater.from(context), this)

    private val vIcon: AppCompatImageView get() = binding.icon
    private val vMinus: AppCompatImageView get() = binding.minus
    private val vValue: MaterialTextView get() = binding.value
    private val vPlus: AppCompatImageView get() = binding.plus
    private val vUnit: TextView get() = binding.unit

    private val icons = mutableListOf<Icon>()
    var minValue = 0
    var maxValue = 1
    /**
     * The icon is the first entry whose value matches, or else the default; when neither exists
     * the icon is hidden. Icons passed to setIcons appear only at the next assignment.
     */
    var value = 0
        set(value) {
            field = value
            vValue.text = value.toString()

            val icon = icons.firstOrNull { it.value == value }?.iconRes ?: defaultIconRes
            vIcon.isVisible = icon != null
            icon?.let { vIcon.setImageResource(it) }
            callback?.invoke(value)
        }

    private var callback: ((Int) -> Unit)? = null

    private var defaultIconRes: Int? = null

    class Icon(val iconRes: Int, val value: Int)

    init {
        /**
         * coerceIn clamps the step: with maxValue 1 and value 1, plus gives 2, which is kept as 1.
         * It throws if minValue exceeds maxValue.
         */
        vMinus.setOnClickListener {
            value = (value - 1).coerceIn(minValue, maxValue)
        }
        vPlus.setOnClickListener {
            value = (value + 1).coerceIn(minValue, maxValue)
        }
    }

    fun setIcons(iconsWithValue: List<Icon>, defaultIconRes: Int?) {
        icons.clear()
        icons.addAll(iconsWithValue)
        this.defaultIconRes = defaultIconRes
    }

    fun setUnit(unit: CharSequence) {
        vUnit.text = unit
    }

    fun setOnValueClick(fragmentManager: FragmentManager) {
        vValue.setOnClickListener {
            listenForValue(fragmentManager)
            WheelPickerFragment(WheelPickerLauncher.MinMax(minValue, maxValue)).show(
                fragmentManager, WheelPickerFragment::class.java.name
            )
        }

        listenForValue(fragmentManager)
    }

    private fun listenForValue(fragmentManager: FragmentManager) {
        // Registering again under the same key replaces the earlier listener, so each tap leaves a
        // single listener. findFragment throws unless the view belongs to a fragment. The received
        // number is assigned without clamping.
        fragmentManager.setFragmentResultListener("MIN_MAX_KEY", this.findFragment<Fragment>()) { _, bundle ->
            value = bundle.getInt("DATA_KEY")
        }
    }

    fun setOnValueChangedListener(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }
}
