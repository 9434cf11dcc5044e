package com.ixviro.presentation.custom.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose whole text is underlined, used for link-like buttons.
 */
class UnderlinedTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    init {
        // The flag is on the paint, so it holds for any text set later.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
