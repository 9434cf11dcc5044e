/*
 * Day cells that switch between a chosen look (white colour, visible marker) and a plain look
 * (colorRes, hidden marker); subclasses supply both resources.
 */
package com.ixviro.presentation.custom.widget.picker

import android.view.View
import com.ixviro.R
import com.ixviro.databinding.ViewDayPickerDayBinding

abstract class SelectableViewHolder(
    private val binding: ViewDayPickerDayBinding,
) : CalendarItemViewHolder(binding) {

    abstract val drawableRes: Int

    /**
     * Returns the cell to the plain look and drops the click handler, so a reused holder keeps no
     * state from its previous day.
     */
    override fun recycle() {
        super.recycle()
        clearSelection()
        binding.marker.visibility = View.GONE
        binding.root.setOnClickListener(null)
    }

    fun setListener(clickListener: () -> Unit) = with(binding) {
        root.setOnClickListener {
            clickListener()
        }
    }

    fun select() {
        setColor(R.color.white)
        binding.marker.visibility = View.VISIBLE
    }

    fun clearSelection() {
        setColor(colorRes)
        binding.marker.visibility = View.GONE
    }
}
