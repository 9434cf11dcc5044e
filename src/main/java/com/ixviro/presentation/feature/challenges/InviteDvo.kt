/*
 * Display data for one competition invite row, including an already-styled invited-by text.
 */
package com.ixviro.presentation.feature.challenges

import com.ixviro.presentation.base.IAdapterItem

class InviteDvo(
    val inviteId: Long,
    val competitionId: Long,
    val image: String,
    val title: String,
    val text: String,
    val invitedBy: CharSequence,
    val invitedById: Long
) : IAdapterItem
