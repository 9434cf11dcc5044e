/*
 * Shows an into-bed and an out-of-bed time and a styled line with the sleep length between them.
 * Clicks only open a wheel picker after the host passes a FragmentManager to the click setters.
 * Picker results, like the direct setters, update a time and then call calculateTotal. That method
 * works out the duration, including stays past midnight, renders the text and notifies the
 * registered callback.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import com.ixviro.R
import com.ixviro.databinding.ViewTotalSleepTimeBinding
import com.ixviro.presentation.feature.wheelPicker.WheelPickerFragment
import com.ixviro.presentation.feature.wheelPicker.WheelPickerLauncher
import com.ixviro.presentation.utils.extensions.getColorCompat
import com.ixviro.presentation.utils.extensions.getFontCompat
import com.ixviro.presentation.utils.extensions.totalMinuteToHour
import com.ixviro.presentation.utils.extensions.totalMinuteToMinute
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import kotlin.math.abs

class TotalSleepTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(
    context,
    attrs,
    defStyleAttr
) {

    private val binding = ViewTotalSleepTimeBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private val vIntoBed get() = binding.intoBedTime
    private val vOutBed get() = binding.outBedTime
    private val vTotal get() = binding.totalTime
    private val vWriteContainer get() = binding.editContainer

    init {
        orientation = VERTICAL
        calculateTotal()
    }

    fun setOnIntoBedClick(fragmentManager: FragmentManager) {
        vIntoBed.setOnClickListener {
            WheelPickerFragment(WheelPickerLauncher.Time(vIntoBed.hour, vIntoBed.minute))
                .show(fragmentManager, WheelPickerFragment::class.java.name)
            // Both click setters use "TIME_KEY", and registering again replaces the previous
            // listener for that key. A picker result therefore goes to whichever time was clicked
            // last. findFragment requires this view to be hosted inside a fragment.
            fragmentManager.setFragmentResultListener(
                "TIME_KEY",
                findFragment<Fragment>()
            ) { _, bundle ->
                val time = bundle.getSerializable("DATA_KEY") as Pair<Int, Int>
                vIntoBed.hour = time.first
                vIntoBed.minute = time.second
                calculateTotal()
            }
        }
    }

    fun setOnOutBedClick(fragmentManager: FragmentManager) {
        vOutBed.setOnClickListener {
            WheelPickerFragment(WheelPickerLauncher.Time(vOutBed.hour, vOutBed.minute))
                .show(fragmentManager, WheelPickerFragment::class.java.name)
            fragmentManager.setFragmentResultListener(
                "TIME_KEY",
                findFragment<Fragment>()
            ) { _, bundle ->
                val time = bundle.getSerializable("DATA_KEY") as Pair<Int, Int>
                vOutBed.hour = time.first
                vOutBed.minute = time.second
                calculateTotal()
            }
        }
    }

    private fun calculateTotal() {
        val minutes = getTimesMinutes()
        // A negative same-day difference means the stay crosses midnight. For 23:00 to 07:00 the
        // first result is -960, so the dated version gives 480, which is 8 hrs 0 min.
        val total = if (minutes < 0) getDateTimesMinutes() else minutes
        // abs keeps the shown numbers and the callback arguments non-negative.
        val hour = abs(total.totalMinuteToHour())
        val minute = abs(total.totalMinuteToMinute())

        val totalSleepTime = SpannableStringBuilder()
        val manropeBold = TypefaceSpan(context.getFontCompat(R.font.manrope_bold)!!)
        val blueGray900 = ForegroundColorSpan(context.getColorCompat(R.color.blue_grey_900))
        // The styling spans cover only the label, and their exclusive end keeps the appended hours
        // and minutes unstyled.
        val start = totalSleepTime.length
        var end = totalSleepTime.length
        totalSleepTime.append(context.getString(R.string.total_sleep_time))
        end = totalSleepTime.length
        //Set blue color
        totalSleepTime.setSpan(blueGray900, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //Set font bold
        totalSleepTime.setSpan(manropeBold, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        totalSleepTime.append(" ")

        totalSleepTime.append(context.getString(R.string.hrs_args, hour.toString()))
        totalSleepTime.append(" ")
        totalSleepTime.append(context.getString(R.string.min_args, minute.toString()))

        vTotal.text = SpannedString(totalSleepTime)

        // During init this runs before the callback field's initializer, so it is still null and
        // nothing is notified.
        callback?.invoke(hour, minute)
    }

    /**
     * Receives the absolute hours and minutes after every recompute, and null disables it.
     */
    private var callback: ((Int, Int) -> Unit)? = null

    fun setIntoBedTime(time: LocalTime) {
        vIntoBed.hour = time.hour
        vIntoBed.minute = time.minute
        calculateTotal()
    }

    fun setOutBedTime(time: LocalTime) {
        vOutBed.hour = time.hour
        vOutBed.minute = time.minute
        calculateTotal()
    }

    fun setOnTimeChangedListener(callback: ((hour: Int, minute: Int) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Same-day difference, negative when out-of-bed is earlier. For example, 22:30 to 06:15 gives
     * -495. LocalTime.of throws for hours outside 0–23 or minutes outside 0–59.
     */
    private fun getTimesMinutes(): Int {
        val start: LocalTime = LocalTime.of(vIntoBed.hour, vIntoBed.minute)
        val end: LocalTime = LocalTime.of(vOutBed.hour, vOutBed.minute)
        val duration: Long = Duration.between(start, end).toMinutes()
        val minutes = duration.toInt()

        return minutes
    }

    /**
     * Places into-bed on yesterday's date and out-of-bed on today's, so 22:30 to 06:15 gives 465
     * minutes (7 hrs 45 min).
     */
    private fun getDateTimesMinutes(): Int {

        val start =
            LocalDateTime.now().minusDays(1).withHour(vIntoBed.hour).withMinute(vIntoBed.minute)
        val end = LocalDateTime.now().withHour(vOutBed.hour).withMinute(vOutBed.minute)
        val duration: Long = Duration.between(start, end).toMinutes()
        val minutes = duration.toInt()

        return minutes
    }


}
