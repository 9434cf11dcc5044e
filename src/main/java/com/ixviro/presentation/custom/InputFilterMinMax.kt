package com.ixviro.presentation.custom

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only if the field's text afterwards is empty or a whole number from min to max,
 * e.g. with 1..99999 typing a sixth digit or a leading 0 is refused.
 */
class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()
        if (result.isEmpty()) return null

        val value = result.toIntOrNull()
        // null keeps the edit as typed; an empty string drops it.
        return if (value != null && value in min..max) null else ""
    }
}
