/*
 * Inflates a switch row layout into a ConstraintLayout and copies android:text from XML onto its
 * label. Each constructor assigns binding first because it is a non-null val. Only the XML
 * constructor reads attributes, so code-created instances keep the layout's text.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixviro.databinding.ViewButtonSwitchBinding

class ButtonSwitch : ConstraintLayout {

    private val binding: ViewButtonSwitchBinding

    constructor(context: Context) : super(context) {
        binding = ViewButtonSwitchBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewButtonSwitchBinding.inflate(LayoutInflater.from(context), this)
        // Runs after inflation so that binding.textView exists when the attribute is applied.
        attributeSet.resolveAttr()
    }

    private fun AttributeSet.resolveAttr() {
        val array: TypedArray = context.obtainStyledAttributes(
            this, intArrayOf(
                android.R.attr.text
            )
        )

        with(array) {
            if (hasValue(0)) {
                binding.textView.text = getText(0)
            }
            // After recycle the TypedArray must not be read, so every read happens before it.
            recycle()
        }
    }
}
