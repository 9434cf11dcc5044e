package com.ixviro.domain.model.competition

/**
 * Data class represents the competition user info.
 * <p>
 * Here is a breakdown of this class:
 * 1) userId - User identifier.
 * 2) username - User name.
 * 3) avatar - The user's avatar.
 * 4) score - The user's competition score, used for ordering.
 */
data class CompetitionUserData(
    val userId: Long,
    val username: String,
    val avatar: String,
    val score: Int
) : Comparable<CompetitionUserData> {
    /**
     * Compares score only, so different users with equal scores compare as 0; ascending sorts put
     * the lowest score first.
     */
    override fun compareTo(other: CompetitionUserData) = score.compareTo(other.score)
}
