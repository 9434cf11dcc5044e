/*
 * Shows one month page of day cells and keeps at most one cell highlighted on the page. Each day
 * gets a view type from its flags. Selectable holders get a click listener that highlights them
 * and reports the day to daySelectionManager. Binding highlights the manager's selected day again,
 * so the selection survives rebinding and paging. As an observer, onDaySelected clears this page's
 * highlight when a different day is selected, for example one on another page.
 */
package com.ixviro.presentation.custom.widget.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.databinding.ViewDayPickerDayBinding

class CalendarItemAdapter(private val daySelectionManager: DaySelectionManager) : RecyclerView.Adapter<CalendarItemViewHolder>(), DaySelectionManager.DaySelectionObserver {

    /**
     * The holder highlighted on this page, or null until one is selected.
     */
    private var selectedHolder: SelectableViewHolder? = null
    private val list = mutableListOf<Day>()

    companion object {
        private const val TYPE_CURRENT = 4
        private const val TYPE_DAY_OFF = 2
        private const val TYPE_DISABLED = 1
        private const val TYPE_SIMPLE = 3
    }

    fun update(list: List<Day>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    /**
     * Checks run in order: the current day wins over disabled, and disabled wins over day off. For
     * example, a disabled day off gets TYPE_DISABLED.
     */
    override fun getItemViewType(position: Int): Int {
        val day = list[position]
        return when {
            day.isCurrentDay -> TYPE_CURRENT
            day.isDisabled -> TYPE_DISABLED
            day.isDayOff -> TYPE_DAY_OFF
            else -> TYPE_SIMPLE
        }
    }

    /**
     * Only the four constants from getItemViewType reach here; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarItemViewHolder {
        val binding = ViewDayPickerDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            TYPE_DISABLED -> DisabledViewHolder(binding)
            TYPE_DAY_OFF -> DayOffViewHolder(binding)
            TYPE_SIMPLE -> SimpleDayViewHolder(binding)
            TYPE_CURRENT -> CurrentDayViewHolder(binding)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: CalendarItemViewHolder, position: Int) {
        val day = list[position]
        holder.set(day)
        // Holders that are not SelectableViewHolder get no tap handling.
        if (holder is SelectableViewHolder) {
            holder.setListener {
                // Uses the day captured at bind; disabled days ignore taps even in a selectable
                // holder.
                if (!day.isDisabled) {
                    select(holder)
                    daySelectionManager.onSelected(day)
                }
            }
            // Re-highlights the manager's selected day after a rebind so it is not lost when views
            // are reused.
            if(day == daySelectionManager.selectedDay){
                select(holder)
            }
        }
    }

    /**
     * Clears the previous holder before storing the new one, which keeps the highlight unique on
     * this page.
     */
    private fun select(holder: SelectableViewHolder) {
        selectedHolder?.clearSelection()
        selectedHolder = holder
        holder.select()
    }

    override fun onDaySelected(day: Day) {
        // If the newly selected day is the one this page's highlighted holder shows, the highlight
        // stays.
        if (selectedHolder?.day != day) {
            selectedHolder?.clearSelection()
        }
    }

    /**
     * Resets the text color and forgets the day so a reused holder does not carry old state.
     */
    override fun onViewRecycled(holder: CalendarItemViewHolder) {
        holder.recycle()
    }
}
