/*
 * Builds challenge items from competitions as two sorted groups, featured then the rest, each
 * converted with toChallengeItem(true).
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.domain.model.competition.Competition

/** Featured competitions first, each group ordered by end date and then id. */
internal object JoinItemsMapper : Function1<List<Competition>?, List<ChallengeItem>> {
    override fun invoke(competitions: List<Competition>?): List<ChallengeItem> {
        // Null input gives an empty list; keys compare via compareValues, so a null end date sorts
        // first, and equal end dates fall back to ids, e.g. ids A < B order A before B.
        return (competitions?.filter(Competition::featured)
            ?.sortedWith(compareBy(JoinFeaturedEndDateKey, JoinFeaturedIdKey))
            ?.map { it.toChallengeItem(true) } ?: emptyList()) +
                (competitions?.filterNot(Competition::featured)
                    ?.sortedWith(compareBy(JoinNonFeaturedEndDateKey, JoinNonFeaturedIdKey))
                    ?.map { it.toChallengeItem(true) } ?: emptyList())
    }
}
