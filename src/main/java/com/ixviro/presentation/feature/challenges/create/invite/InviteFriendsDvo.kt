/*
 * Row data for the invite list; each Type carries the string resource the adapter puts on its
 * buttons, and isInvited splits the Invite case.
 */
package com.ixviro.presentation.feature.challenges.create.invite

import com.ixviro.R
import com.ixviro.presentation.base.IAdapterItem

data class InviteFriendsDvo(
    val id: Long,
    val avatar: String,
    val name: String,
    val username: String,
    val type: Type,
    val isInvited: Boolean
) : IAdapterItem {
    enum class Type(val textRes: Int) {
        Invite(R.string.invite),
        Invited(R.string.invited),
        Joined(R.string.joined)
    }
}
