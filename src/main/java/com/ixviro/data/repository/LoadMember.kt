package com.ixviro.data.repository

import com.ixviro.domain.model.member.Member

/**
 * Loads member details based on the provided user ID.
 *
 * @param userId Unique identifier for the user.
 * @return [Member] object representing the user's details.
 */
internal suspend fun MemberRepositoryImpl.loadMember(userId: String): Member? {
    // Nullable result passes through unchanged from getMember.
    return getMember(userId)
}
