/*
 * Day cell holder for disabled days that only supplies a color resource to CalendarItemViewHolder.
 */
package com.ixviro.presentation.custom.widget.picker

import androidx.annotation.ColorRes
import com.ixviro.R
import com.ixviro.databinding.ViewDayPickerDayBinding

class DisabledViewHolder(val binding: ViewDayPickerDayBinding) : CalendarItemViewHolder(binding) {
    @ColorRes
    override val colorRes: Int = R.color.cD7D5D9
}
