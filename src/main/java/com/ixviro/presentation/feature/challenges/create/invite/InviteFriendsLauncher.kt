/*
 * Parcelable screen arguments: the challenge id plus a behavior that supplies the title and the
 * title-click navigation.
 */
package com.ixviro.presentation.feature.challenges.create.invite

import android.os.Parcelable
import com.ixviro.presentation.feature.challenges.create.invite.behavior.InviteFriendsBehavior
import kotlinx.parcelize.Parcelize

@Parcelize
class InviteFriendsLauncher(
    val challengeId: Long,
    val behavior: InviteFriendsBehavior
) : Parcelable
