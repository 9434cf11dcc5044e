/*
 * Combines the selected competition type with the three item lists and returns the chosen list
 * paired with that type, so the receiver knows which tab the items belong to.
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.presentation.base.IAdapterItem
import com.ixviro.presentation.feature.challenges.ChallengesViewModel.CompetitionType

/** Picks the item list that belongs to the selected competition tab. */
internal object ItemsCombiner :
    Function4<CompetitionType?, List<ChallengeItem>?, List<ChallengeItem>, List<InviteDvo>?, Pair<List<IAdapterItem>?, CompetitionType>> {
    override fun invoke(
        type: CompetitionType?,
        myItems: List<ChallengeItem>?,
        joinItems: List<ChallengeItem>,
        inviteItems: List<InviteDvo>?
    ): Pair<List<IAdapterItem>?, CompetitionType> {
        // A null type throws NullPointerException here; MY and INVITE can yield null items, while
        // JOIN never does.
        val items: List<IAdapterItem>? = when (type!!) {
            CompetitionType.MY -> myItems
            CompetitionType.JOIN -> joinItems
            CompetitionType.INVITE -> inviteItems
        }
        return items to type
    }
}
