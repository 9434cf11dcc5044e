/*
 * Span that swaps in the given font during both measuring and drawing, so measured widths match
 * the rendered glyphs.
 */
package com.ixviro.presentation.utils.extensions

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan (val font: Typeface?) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        update(textPaint)
    }

    private fun update(tp: TextPaint) {
        // Keeps the paint's existing style, such as bold, and falls back to NORMAL when the paint
        // has no typeface.
        val style = tp.typeface?.style ?: Typeface.NORMAL
        tp.typeface = Typeface.create(font, style)
    }
}
