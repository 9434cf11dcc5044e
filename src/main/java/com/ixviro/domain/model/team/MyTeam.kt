/*
 * Team returned by getMyTeams, adding two flags, isAdmin and withDiscussion, to the shared Team
 * fields.
 */
package com.ixviro.domain.model.team

data class MyTeam(
        override val id: Long,
        override val name: String,
        override val description: String,
        override val isPublic: Boolean,
        override val isInviteOnly: Boolean,
        override val numMembers: Int,
        override val maxMembers: Int,
        override val groupLogo: String?,
        val isAdmin: Boolean,
        val withDiscussion: Boolean
) : Team
