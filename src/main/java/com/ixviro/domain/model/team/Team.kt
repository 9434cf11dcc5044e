/*
 * Shared team fields plus formattedName, computed on each read: newlines become spaces, then the
 * ends are trimmed, so " Run\nClub " gives "Run Club".
 */
package com.ixviro.domain.model.team

interface Team {
    val id: Long
    val name: String
    val description: String
    val isPublic: Boolean
    val isInviteOnly: Boolean
    val numMembers: Int
    val maxMembers: Int
    val groupLogo: String?

    val formattedName: String
        get() =
                name
                        .replace("\n", " ")
                        .trim()
}
