/*
 * Plain selectable day cell that fills in the two resources its base class asks for: a fixed
 * colour and the selected-circle drawable.
 */
package com.ixviro.presentation.custom.widget.picker

import com.ixviro.R
import com.ixviro.databinding.ViewDayPickerDayBinding

class SimpleDayViewHolder(
    private val binding: ViewDayPickerDayBinding,
) : SelectableViewHolder(binding) {

    override val colorRes: Int
        get() = R.color.c3A3042

    override val drawableRes: Int
        get() = R.drawable.ic_circle_calendar_selected
}
