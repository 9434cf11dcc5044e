/*
 * Base holder for one day cell. It shows the day number in the subclass's colorRes and stores the
 * bound day, which CalendarItemAdapter compares on selection. recycle restores the base color and
 * drops the day. setColor recolors the number from another resource.
 */
package com.ixviro.presentation.custom.widget.picker

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.databinding.ViewDayPickerDayBinding

abstract class CalendarItemViewHolder(private val binding: ViewDayPickerDayBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract val colorRes: Int

    var day: Day? = null

    fun set(data: Day) {
        day = data
        binding.textView.text = data.number.toString()
        binding.textView.setTextColor(getColor(colorRes))
    }

    open fun recycle() {
        binding.textView.setTextColor(getColor(colorRes))
        day = null
    }

    protected fun getColor(res: Int) = ContextCompat.getColor(itemView.context, res)

    fun setColor(res:Int) {
        binding.textView.setTextColor(getColor(res))
    }
}
