/*
 * Shows a row of five stars, filled up to rating, and reports a tapped star as its 1-based
 * position. A tap only invokes the callback; the caller must set rating for the stars to change.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children

import com.ixviro.R
import com.ixviro.presentation.utils.extensions.getDp

class StarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var rating = 0
        set(value) {
            field = value
            updateImageViews()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        for (i in 0 until 5) {
            addView(createImageView(i))
        }
    }

    private var callback: ((Int) -> Unit)? = null

    private fun updateImageViews() {
        // The index is 0-based, so rating 3 fills stars 0 to 2. Ratings above 5 fill all stars,
        // and 0 or less fills none.
        children.filterIsInstance(ImageView::class.java).forEachIndexed { count, vStar ->
            vStar.setImageResource(if (count < rating) R.drawable.ic_star_filled else R.drawable.ic_star_outlined)
        }
    }

    private fun createImageView(count: Int): ImageView {
        return ImageView(context).apply {
            val p = 50.getDp
            val icon = 7.getDp

            layoutParams = LayoutParams(p, p).apply { // This will make the layout 50dp x 50dp
                // Spacing goes only before the stars after the first, so the row has no outer
                // margin.
                if (count > 0) marginStart = icon
            }

            setImageResource(R.drawable.ic_star_outlined)

            setOnClickListener { callback?.invoke(count + 1) }
        }
    }

    fun setOnStarClicked(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }
}
