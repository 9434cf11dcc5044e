/*
 * Supplies the id as the tie-breaking sort key for non-featured competitions in JoinItemsMapper.
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.domain.model.competition.Competition

internal object JoinNonFeaturedIdKey : Function1<Competition, Comparable<*>?> {
    override fun invoke(it: Competition): Comparable<*>? {
        return it.id
    }
}
