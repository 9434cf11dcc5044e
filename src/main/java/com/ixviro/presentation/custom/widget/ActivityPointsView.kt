/*
 * Shows a points total as formatted text in a vertical LinearLayout. Each of the three
 * constructors inflates the same binding into this layout and sets vertical orientation, so the
 * view is set up the same way however it is created.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixviro.R
import com.ixviro.databinding.ViewActivityPointsBinding

class ActivityPointsView : LinearLayout {

    /**
     * Assigned in every constructor, because there is no shared init block.
     */
    private val binding: ViewActivityPointsBinding

    constructor(context: Context) : super(context) {
        binding = ViewActivityPointsBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewActivityPointsBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewActivityPointsBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    fun setPoints(points: Long) {
        // Fills the value_points string resource with the number, for example 120, as its format
        // argument.
        binding.textView10.text = context.getString(R.string.value_points, points)
    }
}
