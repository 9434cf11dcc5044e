/*
 * Models the rows of a challenges list as a sealed set of adapter items that share an id, an
 * image, text resolved later and a competition status. Competition also holds a member count,
 * while Join adds nothing.
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.domain.model.competition.CompetitionStatus
import com.ixviro.presentation.base.IAdapterItem
import com.ixviro.presentation.utils.VmRes

sealed class ChallengeItem(
    open val id: Long,
    open val image: String,
    open val text: VmRes<CharSequence>,
    open val status: CompetitionStatus
) : IAdapterItem {

    /**
     * Variant that shows how many members a competition has.
     */
    data class Competition(
        override val id: Long,
        override val image: String,
        override val text: VmRes<CharSequence>,
        override val status: CompetitionStatus,
        val membersCount: Int
    ) : ChallengeItem(id, image, text, status)

    /**
     * Variant with the same fields as the base and no member count.
     */
    data class Join(
        override val id: Long,
        override val image: String,
        override val text: VmRes<CharSequence>,
        override val status: CompetitionStatus
    ) : ChallengeItem(id, image, text, status)
}
