/*
 * Renders one friend row as an adapter delegate: both action buttons forward the bound item to
 * onInviteClicked, and each bind loads a circle-cropped avatar and the names, then picks which
 * status view to show.
 */
package com.ixviro.presentation.feature.challenges.create.invite

import android.view.View
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.databinding.ItemInviteFriendsBinding
import com.ixviro.presentation.base.IAdapterItem
import com.ixviro.presentation.utils.extensions.load

fun InviteFriendsAdapter(
    onInviteClicked: (InviteFriendsDvo) -> Unit
) = adapterDelegateViewBinding<InviteFriendsDvo, IAdapterItem, ItemInviteFriendsBinding>(
    { layoutInflater, root -> ItemInviteFriendsBinding.inflate(layoutInflater, root, false) }
) {
    // Listeners are attached once per view holder; item is read at click time, so it is whichever
    // row is bound then.
    listOf(binding.invite, binding.invited).forEach { view ->
        view.setOnClickListener { onInviteClicked(item) }
    }

    bind {
        binding.avatar.load(item.avatar, transformations = listOf(CircleCrop()))
        binding.name.text = item.name
        binding.username.text = item.username

        // Type and isInvited together pick the view: Invite with false shows invite, Invite with
        // true shows invited, Invited shows invitedBefore, and Joined shows none of them.
        binding.invite.visibility = when {
            item.type == InviteFriendsDvo.Type.Invite && !item.isInvited -> View.VISIBLE
            else -> View.GONE
        }
        binding.invite.text = getString(item.type.textRes)

        binding.invitedBefore.visibility = when {
            item.type == InviteFriendsDvo.Type.Invited -> View.VISIBLE
            else -> View.GONE
        }

        binding.invited.visibility = when {
            item.type == InviteFriendsDvo.Type.Invite && item.isInvited -> View.VISIBLE
            else -> View.GONE
        }
        binding.invited.text = getString(InviteFriendsDvo.Type.Invited.textRes)
    }
}
