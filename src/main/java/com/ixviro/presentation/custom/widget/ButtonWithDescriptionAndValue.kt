/*
 * Builds a row with a title, an optional description, a value text and a chevron image, set from
 * the ButtonWithDescriptionAndValue styleable at construction. title and description read and
 * write the bound views directly, and description passes through setTextOrGone. setValue and
 * isChevronVisible cover the remaining parts after creation.
 */
package com.ixviro.presentation.custom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.ixviro.R
import com.ixviro.databinding.ViewButtonWithDescriptionAndValueBinding
import com.ixviro.presentation.utils.extensions.setTextOrGone

class ButtonWithDescriptionAndValue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttrs) {

    private val binding: ViewButtonWithDescriptionAndValueBinding =
        ViewButtonWithDescriptionAndValueBinding.inflate(LayoutInflater.from(context), this)
    @SuppressLint("ResourceAsColor")
    private fun setAttributes(attrs: AttributeSet?) {
        val styleable = R.styleable.ButtonWithDescriptionAndValue

        // With a null attrs argument no values are defined, so both getString calls return null.
        val typedArray = context.obtainStyledAttributes(attrs, styleable, 0, 0)
        with(typedArray) {
            // indices: 1 = title, 0 = description
            binding.tvTitle.text = getString(1)
            // Assigned through the property rather than the view, so the XML value also goes
            // through setTextOrGone.
            description =
                getString(0)
            recycle()
        }
    }

    fun setValue(value: String) {
        binding.tvValue.text = value
    }

    /**
     * isVisible maps false to GONE, so hiding the chevron frees its space in the row.
     */
    var isChevronVisible: Boolean
        get() = binding.imageView.isVisible
        set(value) {
            binding.imageView.isVisible = value
        }

    var title: CharSequence?
        get() = binding.tvTitle.text
        set(value) {
            binding.tvTitle.text = value
        }

    var description: CharSequence?
        get() = binding.tvDescription.text
        set(value) {
            // Unlike title, this routes the value through setTextOrGone instead of assigning the
            // view's text directly.
            binding.tvDescription.setTextOrGone(value)
        }

    init {
        // Placed after the binding initialiser so the views exist when the attributes are applied.
        setAttributes(attrs)
    }
}
