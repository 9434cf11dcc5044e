package com.ixviro.presentation.feature.challenges

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import com.ixviro.R
import com.ixviro.domain.model.competition.CompetitionInvite

class ChallengesDvoMapper(
    private val context: Context
) {
    fun toInviteDvo(from: CompetitionInvite) = from.run {
        InviteDvo(
            inviteId = inviteId,
            competitionId = competitionId,
            image = mapImage,
            title = name.orEmpty(),
            text = definition.orEmpty(),
            invitedBy = SpannableStringBuilder().apply {
                val span = UnderlineSpan()

                val start = length

                append(context.getString(R.string.invited_by, inviteByUserName))
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.run { SpannedString(this) },
            invitedById = invitedById
        )
    }
}
