/*
 * Shows a back button with a title. All constructors delegate to the three-argument one, which
 * inflates the binding, sets the title from the back_title attribute and then calls
 * addBackgroundRipple. The title can be changed later through setTitle.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixviro.R
import com.ixviro.databinding.ViewBackButtonBinding
import com.ixviro.presentation.utils.extensions.addBackgroundRipple

class BackButtonView : ConstraintLayout {

    private val binding: ViewBackButtonBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    ) {
        binding = ViewBackButtonBinding.inflate(LayoutInflater.from(context), this)
        context.obtainStyledAttributes(attrs, R.styleable.BackButtonView, 0, 0).let { attrs ->
            val title = attrs.getString(R.styleable.BackButtonView_back_title) ?: ""
            setTitle(title)
            attrs.recycle()
        }
        addBackgroundRipple()
    }

    fun setTitle(text: String) {
        binding.title.text = text
    }
}
