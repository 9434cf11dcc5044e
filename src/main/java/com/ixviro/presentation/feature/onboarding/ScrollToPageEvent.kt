/*
 * A pager move request: target index, whether to animate, and a mutable handled flag.
 */
package com.ixviro.presentation.feature.onboarding

data class ScrollToPageEvent(
    val page: Int,
    val smooth: Boolean,
    var handled: Boolean = false
)
