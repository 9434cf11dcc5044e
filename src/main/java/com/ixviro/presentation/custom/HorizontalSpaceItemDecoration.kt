package com.ixviro.presentation.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.presentation.utils.extensions.dp

/**
 * Leaves space dp after every item but the last (on the end side), so items of a horizontal list
 * are that far apart.
 */
class HorizontalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                outRect.left = space.dp
            } else {
                outRect.right = space.dp
            }
        }
    }
}
