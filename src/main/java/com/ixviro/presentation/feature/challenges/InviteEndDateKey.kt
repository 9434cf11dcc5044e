/*
 * Extracts an invite's end date as a nullable Comparable, the selector shape compareBy accepts.
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.domain.model.competition.CompetitionInvite

internal object InviteEndDateKey : Function1<CompetitionInvite, Comparable<*>?> {
    override fun invoke(it: CompetitionInvite): Comparable<*>? {
        return it.endDate
    }
}
