/*
 * Turns a domain Competition into a challenges list item, with canJoin picking the variant. A
 * joinable competition gets text built later from a Context, with a styled label line placed
 * before the name when the competition is featured. Any other competition keeps its plain name and
 * member count.
 */
@file:JvmName("ChallengeItemKt")

package com.ixviro.presentation.feature.challenges

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TypefaceSpan

import com.ixviro.R
import com.ixviro.domain.model.competition.Competition
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.toVmResStr
import com.ixviro.presentation.utils.extensions.getFontCompat

fun Competition.toChallengeItem(canJoin: Boolean): ChallengeItem =
    if (canJoin)
        ChallengeItem.Join(
            id = id,
            image = mapImage,
            text = VmRes.Callback { context ->
                SpannableStringBuilder().apply {
                    if (featured) {
                        val font = context.getFontCompat(R.font.manrope_regular)!!
                        val fontSpan = TypefaceSpan(font)

                        // The builder is still empty here, so start is 0 and the span covers the
                        // label and its newline.
                        val start = length
                        append(context.getString(R.string.featured))
                        append('\n')

                        // With an exclusive end, text appended afterwards, such as the name below,
                        // falls outside the font span.
                        setSpan(fontSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // The name is appended in both cases, after the label when there is one.
                    append(name)
                }.let(::SpannedString)
            },
            status = status
        )
    else ChallengeItem.Competition(
        id = id,
        image = mapImage,
        text = name.toVmResStr(),
        status = status,
        membersCount = membersCount
    )
