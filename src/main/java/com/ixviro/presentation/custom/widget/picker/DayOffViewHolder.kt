/*
 * Day cell holder for weekend days that gives SelectableViewHolder its own color resource and
 * drawable resource.
 */
package com.ixviro.presentation.custom.widget.picker

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.ixviro.R
import com.ixviro.databinding.ViewDayPickerDayBinding

class DayOffViewHolder(private val binding: ViewDayPickerDayBinding) : SelectableViewHolder(binding) {
    @ColorRes
    override val colorRes: Int = R.color.c9C97A0

    @DrawableRes
    override val drawableRes: Int = R.drawable.ic_circle_calendar_selected
}
