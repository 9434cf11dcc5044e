/*
 * Scrolls an onboarding pager back one page and logs any failure except cancellation.
 */
package com.ixviro.presentation.feature.onboarding

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import java.util.concurrent.CancellationException
import timber.log.Timber

@OptIn(ExperimentalPagerApi::class)
internal suspend fun scrollToPreviousPage(pagerState: PagerState) {
    try {
        // Page.values()[i].ordinal equals i, so page 2 gives 1.
        val previous = Page.values()[pagerState.currentPage].ordinal - 1
        pagerState.scrollToPage(previous)
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation still propagates.
        if (e is CancellationException) throw e
        Timber.e(e)
    }
}
