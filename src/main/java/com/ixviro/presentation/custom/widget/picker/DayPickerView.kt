/*
 * Android view that shows month pages in a ViewPager2 whose middle page is the current month, with
 * a button to jump back to it. One DaysGenerator and one DaySelectionManager are handed to
 * CalendarPagesAdapter, so all pages share the date bounds and the selected day. A selection goes
 * from the manager to this view, which is its observer, and on to the date listener as a Date.
 * Page changes report a month name and year to MonthChangeListener. SavedState keeps the page and
 * the selected day across state restoration.
 */
package com.ixviro.presentation.custom.widget.picker

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.ixviro.R
import com.ixviro.databinding.ViewDayPickerBinding
import java.util.Date

class DayPickerView : FrameLayout, DaySelectionManager.DaySelectionObserver {

    private var listener: MonthChangeListener? = null
    private var listenerDate: ((Date) -> Unit)? = null

    private val daySelectionManager = DaySelectionManager()
    private val daysGenerator = DaysGenerator()
    val binding: ViewDayPickerBinding = ViewDayPickerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Property initializers run in declaration order, so the manager, the generator and the
     * binding exist before the adapter is built and before init uses them.
     */
    private val adapter: CalendarPagesAdapter = getCalendarPagesAdapter()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    init {
        daySelectionManager.selectedDay = daysGenerator.getCurrentDay()
        binding.viewPager.adapter = adapter
        // The jump to the middle page happens before the page callback is registered, so that
        // callback does not report it; setMonthListener makes up for this by reporting at once.
        swipeToCurrentMonth(false)
        binding.viewPager.registerOnPageChangeCallback(getPageSelectorListener())
        daySelectionManager.addObserver(this)
        binding.buttonBackToCurrentMonth.text = context.getString(R.string.back_to_month, getCurrentMonth())
        binding.buttonBackToCurrentMonth.setOnClickListener { swipeToCurrentMonth(false) }
    }

    interface MonthChangeListener {
        fun onChanged(month: String, year: String)
    }

    fun setMonthListener(listener: MonthChangeListener) {
        this.listener = listener
        // Reports the current month and year straight away, whatever page is showing.
        listener.onChanged(getCurrentMonth(), getCurrentYear())
    }

    fun setStartDate(date: Date) {
        // Only changes the generator's bound, which counts for day lists built by its later set
        // calls.
        daysGenerator.setStartDate(date)
    }

    fun setEndDate(date: Date) {
        daysGenerator.setEndDate(date)
    }

    fun setSelectedDate(date: Date) {
        daysGenerator.setSelectedDate(date)
        // Like today in init, the date is marked without notifying the date listener.
        daySelectionManager.selectedDay = daysGenerator.getSelectedDay()
    }

    private fun getMonth(position: Int) = DaysGenerator.getMonth(adapter.getMonthShift(position))
    private fun getYear(position: Int) = DaysGenerator.getYear(adapter.getMonthShift(position))
    /**
     * Int.MAX_VALUE / 2 (1073741823) is the page that swipeToCurrentMonth selects, so these two
     * name the current month.
     */
    private fun getCurrentMonth() = DaysGenerator.getMonth(adapter.getMonthShift(Int.MAX_VALUE / 2))
    private fun getCurrentYear() = DaysGenerator.getYear(adapter.getMonthShift(Int.MAX_VALUE / 2))

    override fun onDaySelected(day: Day) {
        listenerDate?.invoke(day.toDate())
    }

    // The middle page of the pager represents the current month
    private fun swipeToCurrentMonth(smooth: Boolean) {
        binding.viewPager.setCurrentItem(Int.MAX_VALUE / 2, smooth)
    }

    /**
     * Parcel layout: the page, then a 0 or 1 flag, then the Day's own fields only when the flag is
     * 1. createFromParcel reads them back in that order.
     */
    private data class SavedState(val page: Int, val daySelected: Day? = null) : Parcelable {
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(
                    parcel.readInt(),
                    parcel.readInt().takeIf { it != 0 }?.let { Day.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(page)
            if (daySelected == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                daySelected.writeToParcel(dest, flags)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        super.onSaveInstanceState()
        // The superclass state is dropped; only the page index and the selected day are kept.
        return SavedState(binding.viewPager.currentItem, daySelectionManager.selectedDay)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(null)
        (state as SavedState).also {
            // Restored by direct assignment, so the date listener is not called again.
            daySelectionManager.selectedDay = it.daySelected
            binding.viewPager.setCurrentItem(it.page)
        }
    }

    private fun getPageSelectorListener(): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                listener?.onChanged(getMonth(position), getYear(position))
                // The back button is hidden only on the current-month page.
                if (position == Int.MAX_VALUE / 2) {
                    binding.buttonBackToCurrentMonth.visibility = View.GONE
                } else {
                    binding.buttonBackToCurrentMonth.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun getCalendarPagesAdapter(): CalendarPagesAdapter {
        return CalendarPagesAdapter(daySelectionManager, daysGenerator)
    }

    fun setDateListener(listener: (Date) -> Unit) {
        listenerDate = listener
    }
}
