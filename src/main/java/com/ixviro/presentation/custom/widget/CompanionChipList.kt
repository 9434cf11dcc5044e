/*
 * Builds a vertical column of chip buttons from any item list. setItems clears the view, inflates
 * one chip per item, labels it with getText and sends its click to onClick with that item. All
 * three constructors set vertical orientation and, only in the layout editor, preview three sample
 * chips.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixviro.databinding.ItemCompanionChipButtonBinding
import com.ixviro.presentation.utils.extensions.dp
import com.ixviro.presentation.utils.extensions.setMargins

class CompanionChipList : LinearLayoutCompat {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        // isInEditMode is true only in the layout preview, so the sample items never appear at
        // runtime.
        if (isInEditMode) {
            setItems(listOf(1, 2, 3), { "Chip button $it" }) {}
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        if (isInEditMode) {
            setItems(listOf(1, 2, 3), { "Chip button $it" }) {}
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
        defStyleAttr) {
        orientation = VERTICAL
        if (isInEditMode) {
            setItems(listOf(1, 2, 3), { "Chip button $it" }) {}
        }
    }

    fun <T> setItems(items: List<T>, getText: (T) -> CharSequence, onClick: (T) -> Unit) {
        // Clearing first makes repeated calls replace the chips instead of appending to them. An
        // empty list leaves the view empty.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        items.forEachIndexed { index, item ->
            ItemCompanionChipButtonBinding.inflate(inflater, this, true).root.apply {
                text = getText(item)
                setOnClickListener { onClick(item) }
                // Only the chips before the last get an 8dp bottom margin. For three items,
                // indices 0 and 1 get 8dp and index 2 gets 0, so there is no trailing gap.
                setMargins(0, 0, 0, if (index < items.lastIndex) 8.dp else 0)
            }
        }
    }
}
