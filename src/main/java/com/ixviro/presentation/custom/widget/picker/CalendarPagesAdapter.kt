/*
 * Pages through months in an effectively endless list. Position CURRENT_MONTH_POSITION is the
 * current month, and every other position is a month offset from it. Each page owns a seven-column
 * CalendarItemAdapter registered with the shared daySelectionManager. As a result, all pages hear
 * every selection.
 */
package com.ixviro.presentation.custom.widget.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.databinding.ViewDayPickerPageBinding

class CalendarPagesAdapter(private val daySelectionManager: DaySelectionManager, private val manager: DaysGenerator) : RecyclerView.Adapter<CalendarPagesAdapter.ViewHolder>() {

    companion object {
        const val CURRENT_MONTH_POSITION = Int.MAX_VALUE / 2
        const val SPAN_COUNT = 7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewDayPickerPageBinding.inflate(LayoutInflater.from(parent.context), parent, false), daySelectionManager)
    }

    /**
     * manager is shared by all pages, so set must come right before get, which returns the days
     * for the shift just set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        manager.set(getMonthShift(position))
        holder.set(manager.get())
    }

    override fun getItemCount() = Int.MAX_VALUE


    /**
     * For example, position CURRENT_MONTH_POSITION + 3 gives 3, and CURRENT_MONTH_POSITION - 1
     * gives -1.
     */
    fun getMonthShift(position: Int): Int {
        return position - CURRENT_MONTH_POSITION
    }

    class ViewHolder(private val binding: ViewDayPickerPageBinding, daySelectionManager: DaySelectionManager) : RecyclerView.ViewHolder(binding.root) {
        private val adapter = CalendarItemAdapter(daySelectionManager)

        init {
            binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)
            binding.recyclerView.adapter = adapter
            // Registers once per created holder, so each page view's adapter is notified of
            // selections made on any page.
            daySelectionManager.addObserver(adapter)
        }

        fun set(list: List<Day>) {
            adapter.update(list)
        }

    }
}
