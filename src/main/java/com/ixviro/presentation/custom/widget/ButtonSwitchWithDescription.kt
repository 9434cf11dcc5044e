/*
 * Builds a settings row with a title, a description and a switch, configured from the
 * ButtonSwitchWithDescription styleable when constructed. The only shared state is
 * listenValueChanging, read inside the single listener installed on the switch. setIsChecked
 * lowers it around a programmatic change, so onChanged hears only other changes, such as user
 * toggles.
 */
package com.ixviro.presentation.custom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.ixviro.R
import com.ixviro.databinding.ViewButtonSwitchWithDescriptionBinding

class ButtonSwitchWithDescription @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,

    ) : ConstraintLayout(context, attrs, defStyleAttrs) {

    private val binding: ViewButtonSwitchWithDescriptionBinding =
        ViewButtonSwitchWithDescriptionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays true at all times except inside setIsChecked.
     */
    private var listenValueChanging: Boolean

    @SuppressLint("ResourceAsColor")
    private fun setAttributes(attrs: AttributeSet?) {
        val styleable = R.styleable.ButtonSwitchWithDescription
        val typedArray = context.obtainStyledAttributes(attrs, styleable, 0, 0)
        with(typedArray) {
            // indices: 2 = title, 1 = description, 0 = hide switch
            binding.tvTitle.text = getString(2)
            binding.tvDescription.text =
                getString(1)
            // A true attribute makes the switch INVISIBLE rather than GONE, so it still takes up
            // its layout space.
            binding.btnSwitch.isInvisible =
                getBoolean(0, false)
            recycle()
        }
    }

    fun setIsChecked(isChecked: Boolean) {
        // The switch calls its listener synchronously while isChecked is assigned. Lowering the
        // flag first keeps that call from reaching onChanged. Setting the switch to its current
        // state fires nothing either way.
        listenValueChanging = false
        binding.btnSwitch.isChecked = isChecked
        listenValueChanging = true
    }

    fun setOnCheckedChangeListener(onChanged: (isChecked: Boolean) -> Unit) {
        // Each call replaces the previous listener, so only the latest onChanged is invoked.
        binding.btnSwitch.setOnCheckedChangeListener { _, isSwitched ->
            if (listenValueChanging)
                onChanged(isSwitched)
        }
    }

    init {
        // Must be assigned in init because the property has no initializer. It is set before
        // setAttributes so the flag is ready before any other code runs.
        listenValueChanging = true
        setAttributes(attrs)
    }
}
