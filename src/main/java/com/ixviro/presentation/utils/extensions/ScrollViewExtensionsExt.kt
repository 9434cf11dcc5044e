package com.ixviro.presentation.utils.extensions

import android.widget.ScrollView

/**
 * Smoothly scrolls the ScrollView to the bottom.
 */
fun ScrollView.scrollToBottom() {
    // The distance is the last child's bottom plus bottom padding, minus the lower edge of the
    // visible area. At least one child is required, since with none getChildAt returns null.
    smoothScrollBy(0, getChildAt(childCount - 1).bottom + paddingBottom - (scrollY + height))
}
