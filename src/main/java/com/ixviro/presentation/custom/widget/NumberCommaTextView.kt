/*
 * Shows a Long with comma grouping and US symbols, using one DecimalFormat shared by every
 * instance through the companion object.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class NumberCommaTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    fun setNumber(number: Long?) {
        try {
            // A null number makes format throw IllegalArgumentException. The fallback then shows
            // "null".
            text = decim.format(number)
        } catch (e: IllegalArgumentException) {
            text = number.toString()
        }
    }

    companion object {
        /**
         * A Long has no fraction, so 1234567 shows as 1,234,567.
         */
        private var decim = DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.US))
    }

}
