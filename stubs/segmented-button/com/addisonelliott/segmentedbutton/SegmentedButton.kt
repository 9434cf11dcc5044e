// Stand-in for com.addisonelliott:SegmentedButton (not served by the registry): one button of a
// SegmentedButtonGroup, a centred text label drawn filled while selected. Its own click listener
// runs as for any view, and a click also selects it in the group.
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class SegmentedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val selectedBackground = GradientDrawable().apply {
        cornerRadius = 8 * resources.displayMetrics.density
        setColor(0xFFFFFFFF.toInt())
    }

    init {
        gravity = Gravity.CENTER
        isClickable = true
        updateBackground()
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        (parent as? SegmentedButtonGroup)?.onButtonClicked(this)
        return handled
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateBackground()
    }

    private fun updateBackground() {
        // Called from the superclass constructor too, before the drawable exists.
        @Suppress("SENSELESS_COMPARISON")
        if (selectedBackground != null) background = if (isSelected) selectedBackground else null
    }
}
