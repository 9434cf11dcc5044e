/*
 * Shows the icon for one MetricType by loading that type's iconRes drawable into this image view.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.ixviro.domain.model.MetricType

class ActivityDetailsImageView : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    fun setType(type: MetricType?) {
        // A null type returns early, so the view keeps whatever image it showed before.
        if (type == null) return
        val drawable = ContextCompat.getDrawable(context, type.iconRes)
        setImageDrawable(drawable)
    }
}
