/*
 * Item decoration that gives every item getDp(spacing) above and below and getDp(spacing * 2) on
 * each side; with the default 8 that is getDp(8) and getDp(16).
 */
package com.ixviro.presentation.custom

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.presentation.utils.extensions.getDp

class PaddingItemDecorator(private val spacing: Int = 8) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        outRect.top = getDp(spacing)
        outRect.bottom = getDp(spacing)
        outRect.left = getDp(spacing * 2)
        outRect.right = getDp(spacing * 2)
    }
}
