/*
 * Turns domain competition, map and friend models into display objects for the challenge screens.
 * The mapper holds a Context so it can build a localized, underlined invited-by line from a string
 * resource. Both friend types share one private builder, which derives invite status from a map of
 * ids and a list of clicked rows.
 */
package com.ixviro.presentation.feature.challenges

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import com.ixviro.R
import com.ixviro.domain.model.Map
import com.ixviro.domain.model.competition.CompetitionInvite
import com.ixviro.domain.model.response.FindFriend
import com.ixviro.domain.model.response.MyFriend
import com.ixviro.presentation.feature.challenges.create.invite.InviteFriendsDvo
import com.ixviro.presentation.feature.challenges.create.selectMap.SelectMapDvo

class ChallengesDvoMapper(
    private val context: Context
) {
    /**
     * A missing name or definition becomes an empty string, while the image and ids pass through
     * unchanged.
     */
    fun toInviteDvo(from: CompetitionInvite) = from.run {
        InviteDvo(
            inviteId = inviteId,
            competitionId = competitionId,
            image = mapImage,
            title = name.orEmpty(),
            text = definition.orEmpty(),
            invitedBy = SpannableStringBuilder().apply {
                val span = UnderlineSpan()

                // start is the builder's length before the append, which is 0 here, so the span
                // covers exactly the appended invited-by text.
                val start = length

                append(context.getString(R.string.invited_by, inviteByUserName))
                // INCLUSIVE_EXCLUSIVE would extend the underline to text inserted at its start but
                // not at its end, and copying into SpannedString then freezes the result.
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.run { SpannedString(this) },
            invitedById = invitedById
        )
    }

    fun toSelectMapDvo(map: Map, isSelected: Boolean) = SelectMapDvo(
        id = map.id,
        name = map.name,
        description = map.description,
        image = map.image,
        isSelected = isSelected
    )

    /**
     * Status is looked up by the id's decimal string, so id 42 mapped to "joined" gives Joined.
     * isInvited comes only from clickedInvites and does not depend on that status.
     */
    fun toInviteFriendDvo(friend: MyFriend, invitesList: kotlin.collections.Map<String, String>, clickedInvites: List<Long>) =
        toInviteFriendDvo(friend.id, friend.avatar, friend.fullName, friend.userName, invitesList, clickedInvites)

    fun toInviteFriendDvo(friend: FindFriend, invitesList: kotlin.collections.Map<String, String>, clickedInvites: List<Long>) =
        toInviteFriendDvo(friend.id, friend.avatar, friend.fullName, friend.userName, invitesList, clickedInvites)

    /**
     * invitesList maps a member id to "invited" or "joined"; anyone else can be invited, and counts
     * as invited once their row was clicked.
     */
    private fun toInviteFriendDvo(
        id: Long,
        avatar: String,
        name: String,
        username: String,
        invitesList: kotlin.collections.Map<String, String>,
        clickedInvites: List<Long>
    ) = InviteFriendsDvo(
        id = id,
        avatar = avatar,
        name = name,
        username = username,
        type = when (invitesList[id.toString()]) {
            "joined" -> InviteFriendsDvo.Type.Joined
            "invited" -> InviteFriendsDvo.Type.Invited
            else -> InviteFriendsDvo.Type.Invite
        },
        isInvited = clickedInvites.contains(id)
    )
}
