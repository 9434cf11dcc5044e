/*
 * Current-day cell, supplying fixed color and drawable resources to its selectable base class.
 */
package com.ixviro.presentation.custom.widget.picker

import com.ixviro.R
import com.ixviro.databinding.ViewDayPickerDayBinding

class CurrentDayViewHolder(private val binding: ViewDayPickerDayBinding) : SelectableViewHolder(binding) {

    override val colorRes = R.color.bw_blue1_700
    override val drawableRes = R.drawable.ic_circle_calendar_selected
}
