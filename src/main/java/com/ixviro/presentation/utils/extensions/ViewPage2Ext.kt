package com.ixviro.presentation.utils.extensions

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Extension function to disable nested scrolling in a ViewPager2.
 *
 * @receiver ViewPager2 - The ViewPager2 instance to modify.
 */
fun ViewPager2.disableNestedScrolling() {
    // Get the first child of the ViewPager2, which is typically the RecyclerView
    val recyclerView = getChildAt(0).run { if (this is RecyclerView) this else null }
    // When the first child is not a RecyclerView, nothing changes. With nested scrolling off, the
    // inner list no longer passes scrolls to its parents.
    recyclerView?.let {
        // Disable nested scrolling for the RecyclerView
        recyclerView.isNestedScrollingEnabled = false
        // Set the overscroll mode to prevent scrolling beyond the content bounds
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
