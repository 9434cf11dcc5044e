/*
 * Holds one team as returned by paged team listing and search, carrying only the fields that Team
 * declares.
 */
package com.ixviro.domain.model.team

data class FoundTeam(
        override val id: Long,
        override val name: String,
        override val description: String,
        override val isPublic: Boolean,
        override val isInviteOnly: Boolean,
        override val numMembers: Int,
        override val maxMembers: Int,
        override val groupLogo: String?
) : Team
