/*
 * Frame container that caps its own size at a maximum width and height, taken from XML attributes
 * or from the setters. Each setter calls requestLayout, so a new cap applies on the next measure
 * pass. onMeasure works out the wrapper's size from the cap and the parent's constraint through
 * getSize, then forces every child to exactly that size, so the children's own preferred sizes are
 * ignored.
 */
package com.ixviro.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import com.ixviro.R
import kotlin.math.min

class MaxSizeWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var _maxWidth: Int = Int.MAX_VALUE
    private var _maxHeight: Int = Int.MAX_VALUE

    var maxWidth: Int
        get() = _maxWidth
        set(value) {
            _maxWidth = value
            requestLayout()
        }

    var maxHeight: Int
        get() = _maxHeight
        set(value) {
            _maxHeight = value
            requestLayout()
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MaxSizeWrapper).apply {
            _maxWidth = getDimensionPixelSize(R.styleable.MaxSizeWrapper_wrapper_max_width, _maxWidth)
            _maxHeight =
                getDimensionPixelSize(R.styleable.MaxSizeWrapper_wrapper_max_height, _maxHeight)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getSize(maxWidth, widthMeasureSpec)
        val h = getSize(maxHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)

        children.forEach { view ->
            view.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * With AT_MOST or EXACTLY the smaller of cap and offered size wins: a cap of 300 gives 300
     * when the parent offers 500, and 200 when it offers 200. With UNSPECIFIED the cap alone is
     * used.
     */
    private fun getSize(size: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val value = MeasureSpec.getSize(measureSpec)

        return when (mode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> min(size, value)
            else -> size
        }
    }

}
