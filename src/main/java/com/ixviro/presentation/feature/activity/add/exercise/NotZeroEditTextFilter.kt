/*
 * Acts as an InputFilter that stops insertions once the field holds five characters and rejects
 * text starting with '0' inserted at the very start. addArray appends it to existing filters.
 */
package com.ixviro.presentation.feature.activity.add.exercise

import android.text.InputFilter
import android.text.Spanned

// Limits input to 5 characters and rejects a leading zero
class NotZeroEditTextFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {

        // Returning "" discards the insertion. For example, "1234" plus "5" is accepted, while
        // anything inserted into "12345" is refused.
        if ((dest?.length ?: 0) >= 5) return ""
        if (source == null) return ""
        // Typing "0" into an empty field is rejected, but "10" is allowed because its zero does
        // not land at position 0.
        if (dstart == 0 && end != 0 && source[start] == '0') return ""
        return source
    }

    companion object {
        fun addArray(array: Array<InputFilter>): Array<InputFilter> = array + NotZeroEditTextFilter()
    }
}
