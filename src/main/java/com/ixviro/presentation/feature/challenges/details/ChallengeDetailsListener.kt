/*
 * Callbacks a details host implements; the discussion fragment finds it by casting its parent
 * fragment.
 */
package com.ixviro.presentation.feature.challenges.details

import com.ixviro.domain.model.response.CompetitionMilestone

interface ChallengeDetailsListener {
    fun onFriendClicked(userId: Long)

    fun onMilestoneClicked(milestone: CompetitionMilestone)

    fun onAddCommentClicked()

    fun openUser(userId: Long)
}
