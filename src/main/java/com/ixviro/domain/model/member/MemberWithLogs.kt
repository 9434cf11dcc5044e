/*
 * Bundles a member with a list of that member's DayData entries.
 */
package com.ixviro.domain.model.member

import com.ixviro.domain.model.DayData

data class MemberWithLogs(
    val member: Member,
    val logs: List<DayData>
)
