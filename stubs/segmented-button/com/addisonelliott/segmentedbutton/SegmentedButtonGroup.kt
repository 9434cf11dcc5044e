// Stand-in for com.addisonelliott:SegmentedButton (not served by the registry): a horizontal row of
// SegmentedButtons of which one is selected. Clicking a button or calling setPosition selects it
// and reports the new position to the position listener. Changes are not animated.
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SegmentedButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnPositionChangedListener {
        fun onPositionChanged(position: Int)
    }

    /** Index of the selected button among the group's SegmentedButtons. */
    var position: Int = 0
        private set

    private var onPositionChangedListener: OnPositionChangedListener? = null

    init {
        orientation = HORIZONTAL
        if (background == null) {
            background = GradientDrawable().apply {
                cornerRadius = 8 * resources.displayMetrics.density
                setColor(0xFFE5E5E7.toInt())
            }
        }
    }

    fun setOnPositionChangedListener(listener: OnPositionChangedListener?) {
        onPositionChangedListener = listener
    }

    /** Selects the button at [position]; [animate] is accepted for the callers but not used. */
    fun setPosition(position: Int, animate: Boolean) {
        val changed = position != this.position
        this.position = position
        updateSelection()
        if (changed) onPositionChangedListener?.onPositionChanged(position)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        updateSelection()
    }

    internal fun onButtonClicked(button: SegmentedButton) {
        val index = buttons().indexOf(button)
        if (index >= 0) setPosition(index, true)
    }

    private fun buttons(): List<SegmentedButton> =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<SegmentedButton>()

    private fun updateSelection() {
        buttons().forEachIndexed { index, button -> button.isSelected = index == position }
    }
}
