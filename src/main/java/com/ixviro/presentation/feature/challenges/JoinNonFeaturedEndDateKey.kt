/*
 * Supplies the end date as the primary sort key for non-featured competitions in JoinItemsMapper.
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.domain.model.competition.Competition

internal object JoinNonFeaturedEndDateKey : Function1<Competition, Comparable<*>?> {
    override fun invoke(it: Competition): Comparable<*>? {
        return it.endDate
    }
}
