/*
 * Supplies the end date as the primary sort key for featured competitions in JoinItemsMapper.
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.domain.model.competition.Competition

internal object JoinFeaturedEndDateKey : Function1<Competition, Comparable<*>?> {
    override fun invoke(it: Competition): Comparable<*>? {
        return it.endDate
    }
}
