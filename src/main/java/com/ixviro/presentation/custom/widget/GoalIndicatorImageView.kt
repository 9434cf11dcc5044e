/*
 * Shows a checkmark image with two states. Both constructors start in the unchecked drawable, and
 * isChecked switches between the two drawables.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixviro.R

class GoalIndicatorImageView : AppCompatImageView {

    constructor(context: Context) : super(context) {
        unCheck()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        unCheck()
    }

    private fun check() {
        setImageResource(R.drawable.ic_checkmark)
    }

    private fun unCheck() {
        setImageResource(R.drawable.ic_checkmark_unchecked)
    }

    /**
     * Keeps no flag; each call only replaces the image resource.
     */
    fun isChecked(status: Boolean) {
        if (status) {
            check()
        } else {
            unCheck()
        }
    }

}
