/*
 * Shows a time of day as hour and minute text plus an AM/PM label in a layout inflated from its
 * binding. The hour setter keeps the value and renders it in 24-hour or 12-hour form. The minute
 * has no stored value and is read back by parsing its own text. The clock mode starts from the
 * system setting, and its setter only toggles the AM/PM label.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.ixviro.databinding.ViewTimeBinding

class TimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(
    context,
    attrs,
    defStyleAttr
) {

    private val binding: ViewTimeBinding = ViewTimeBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    var hour: Int = 0
        set(value) {
            field = value
            if (is24HourView) vHour.text = "%02d".format(value)
            else {
                vAmPm.text = if (value >= 12) "PM" else "AM"
                // Zero maps to 12, so hour 0 shows "12 AM" and 13 shows "01 PM".
                vHour.text = "%02d".format(if (value % 12 == 0) 12 else value % 12)
            }
        }
    var minute: Int
        get() = vMinute.text.toString().toIntOrNull() ?: 0
        set(value) {
            vMinute.text = "%02d".format(value)
        }

    var is24HourView: Boolean = false
        set(value) {
            field = value
            vAmPm.isVisible = !value
        }

    private val vHour get() = binding.hour
    private val vMinute get() = binding.minute
    private val vAmPm get() = binding.amPm

    init {
        gravity = Gravity.CENTER_VERTICAL
        is24HourView = DateFormat.is24HourFormat(context)
    }
}
