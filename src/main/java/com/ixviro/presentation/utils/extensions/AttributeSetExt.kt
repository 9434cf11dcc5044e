/*
 * Reads styled attributes from an optional AttributeSet into a callback, skipping null sets.
 */
package com.ixviro.presentation.utils.extensions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

fun AttributeSet?.obtainStyledAttributes(
    context: Context,
    styleable: IntArray,
    block: (TypedArray) -> Unit,
) {
    if (this == null) {
        return
    }

    // Zero defStyleAttr and defStyleRes mean no default style supplies values.
    val array = context
        .obtainStyledAttributes(
            this,
            styleable,
            0,
            0,
        )

    // The finally block recycles the array even if the block throws.
    try {
        block.invoke(array)
    } finally {
        array.recycle()
    }
}
