/*
 * Makes the swipe-refresh progress indicator use the single bw_blue1_700 color.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixviro.R

class BeWellSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeResources(R.color.bw_blue1_700)
    }

}
