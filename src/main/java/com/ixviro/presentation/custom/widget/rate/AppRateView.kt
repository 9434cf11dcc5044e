/*
 * A horizontal row of five equally weighted star images that acts as a rating picker. The init
 * block adds the images and makes this view their click listener. A click selects every star up to
 * and including the tapped one, then passes the 1-based rating to the callback set through
 * setListener.
 */
package com.ixviro.presentation.custom.widget.rate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.ixviro.R

class AppRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : LinearLayout(context, attrs, defStyleAttrs), View.OnClickListener {

    private var listener: ((inRatingValue: Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL

        for (i in 1..5) {
            addView(getImageView(i))
        }

        children.forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View?) {
        children.forEach { it.isSelected = false }

        var selectedIndex = -1

        // Stars are selected in order until the clicked one is reached. For example, tapping the
        // third child selects children 0 to 2 and sets selectedIndex to 2, after which the -1
        // check stops any further selection.
        children.forEachIndexed { index: Int, view: View ->
            if (selectedIndex == -1) {
                view.isSelected = true
                if (view === v) {
                    selectedIndex = index
                }
            }
        }

        // The rating is the index plus one, so the third star reports 3. If v is not one of the
        // children, every star ends up selected and 0 is reported.
        listener?.invoke(selectedIndex + 1)
    }

    private fun getImageView(number: Int): ImageView {
        return ImageView(context).apply {
            // With MATCH_PARENT and an equal weight of 1, the five stars split the row's width
            // evenly.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                weight = 1F
            }
            setImageResource(R.drawable.bg_rate_app)
            isClickable = true
            // The accessibility label is the star number followed by the localized word, for
            // example "3 " plus the star string.
            contentDescription = "$number " + context.getString(R.string.star)
        }
    }

    fun setListener(listener: (inRatingValue: Int) -> Unit) {
        this.listener = listener
    }
}
