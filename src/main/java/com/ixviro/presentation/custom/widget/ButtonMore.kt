/*
 * Wraps an inflated layout holding a label and a count badge in a ConstraintLayout. The label is
 * filled from the standard android:text XML attribute during construction and can be replaced
 * later through text. setCount fills the badge separately from the label.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.helpscout.beacon.internal.presentation.extensions.isNotNullOrEmpty
import com.ixviro.databinding.ViewButtonMoreBinding

class ButtonMore @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    private val binding: ViewButtonMoreBinding =
        ViewButtonMoreBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Property initialisers and init blocks run in declaration order, so binding already
        // exists here. When there is no attribute set, nothing is read and the layout keeps its
        // own text.
        attributeSet?.resolveAttr()
    }

    var text: CharSequence?
        get() = binding.textView.text
        set(value) {
            binding.textView.text = value
        }

    private fun AttributeSet.resolveAttr() {
        val array: TypedArray =
            context.obtainStyledAttributes(this, intArrayOf(android.R.attr.text))
        with(array) {
            // Index 0 is android.R.attr.text, the only requested attribute. When it is absent, the
            // layout's default text is kept.
            if (hasValue(0)) {
                binding.textView.text = getText(0)
            }
            recycle()
        }
    }

    fun setCount(count: String?) {
        // Visibility follows isNotNullOrEmpty, but the text is assigned either way, so a hidden
        // badge still receives whatever was passed.
        binding.countCard.isVisible = count.isNotNullOrEmpty()
        binding.count.text = count
    }

}
