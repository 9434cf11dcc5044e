/*
 * Draws a line as a FrameLayout holding one child View. init adds that child at full width and 1dp
 * height, then applies the color and height from the DividerView styleable. setDividerColor and
 * setDividerHeight can change the same child afterwards.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.ixviro.R
import com.ixviro.presentation.utils.extensions.dp
import com.ixviro.presentation.utils.extensions.getColorCompat
import com.ixviro.presentation.utils.extensions.obtainStyledAttributes

class DividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val divider = View(context)

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        with(divider) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dp)
        }
        // Clearing first leaves the divider as the only child.
        removeAllViews()
        addView(divider)

        // indices: 0 = divider color, 1 = divider height
        attrs.obtainStyledAttributes(context, R.styleable.DividerView) {
            // Uses black when no color attribute is given.
            setDividerColor(it.getColor(0,
                context.getColorCompat(R.color.black)))
            // The 1dp default matches the initial layout params, so a missing attribute changes
            // nothing.
            setDividerHeight(it.getDimensionPixelSize(1, 1.dp))
        }
    }

    fun setDividerColor(@ColorInt dividerColor: Int) {
        divider.setBackgroundColor(dividerColor)
    }

    fun setDividerHeight(height: Int) {
        with(divider) {
            // Changes the existing params object, which init created. requestLayout then makes the
            // new height take effect.
            layoutParams.height = height
            requestLayout()
        }
    }
}
