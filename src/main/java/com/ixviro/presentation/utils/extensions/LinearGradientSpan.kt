package com.ixviro.presentation.utils.extensions

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.ColorInt

/**
 * Colours textToStyle, where it stands in containingText, with a left-to-right gradient from
 * startColor to endColor. The gradient spans just that part of the line: it starts after the width
 * of the text before it and is as wide as the part itself.
 */
class LinearGradientSpan(
    private val containingText: String,
    private val textToStyle: String,
    @ColorInt private val startColor: Int,
    @ColorInt private val endColor: Int
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint) {
        // Not found means the part is styled from the line start.
        val index = containingText.indexOf(textToStyle).coerceAtLeast(0)
        val leadingWidth = tp.measureText(containingText, 0, index)
        val gradientWidth = tp.measureText(textToStyle)
        tp.shader = LinearGradient(
            leadingWidth,
            0f,
            leadingWidth + gradientWidth,
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }
}
