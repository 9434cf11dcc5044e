/*
 * Supplies two list delegates for rows of IAdapterItem. Challenges are drawn through a ViewHolder,
 * and invites are drawn here directly. Each delegate inflates its own binding and passes clicks
 * back to the caller's lambdas.
 */
package com.ixviro.presentation.feature.challenges

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.databinding.ItemInviteBinding
import com.ixviro.databinding.ItemViewChallengeBinding
import com.ixviro.presentation.base.IAdapterItem
import com.ixviro.presentation.utils.extensions.load
import com.ixviro.presentation.utils.extensions.setTextOrGone

fun ChallengesAdapter(
    onCompetitionClicked: (id: Long) -> Unit,
    onJoinClicked: (id: Long, string: String) -> Unit
) = adapterDelegateViewBinding<ChallengeItem, IAdapterItem, ItemViewChallengeBinding>(
    viewBinding = { layoutInflater, root -> ItemViewChallengeBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // A new ViewHolder wraps the binding on every bind, so the callbacks and the current item
        // are applied again each time the row is reused.
        ViewHolder(binding, onCompetitionClicked, onJoinClicked).set(item)
    }
}

fun InviteAdapter(
    onAcceptClicked: (item: InviteDvo) -> Unit,
    onDeclineClicked: (item: InviteDvo) -> Unit,
    onInvitedByClicked: (item: InviteDvo) -> Unit
) = adapterDelegateViewBinding<InviteDvo, IAdapterItem, ItemInviteBinding>(
    viewBinding = { layoutInflater, root -> ItemInviteBinding.inflate(layoutInflater, root, false) }
) {
    // Listeners are attached once per holder but read item at click time, so they report whichever
    // invite is bound at that moment.
    binding.accept.setOnClickListener { onAcceptClicked(item) }
    binding.decline.setOnClickListener { onDeclineClicked(item) }
    binding.invitedBy.setOnClickListener { onInvitedByClicked(item) }
    bind {
        binding.image.load(item.image)
        binding.title.text = item.title
        binding.text.setTextOrGone(item.text)
        binding.invitedBy.setText(item.invitedBy)
    }
}
