/*
 * Binds one challenge list item into its row view. It sets the image and text, then picks a badge
 * tint and label: a Join item always gets the join-now badge, and any other item gets one based on
 * its competition status. It then branches on the item type to show or hide the member count and
 * to route row clicks. Each bind replaces the previous click listener, so a reused row never keeps
 * a stale callback.
 */
package com.ixviro.presentation.feature.challenges

import android.view.View
import androidx.core.content.ContextCompat
import com.ixviro.R
import com.ixviro.databinding.ItemViewChallengeBinding
import com.ixviro.domain.model.competition.CompetitionStatus
import com.ixviro.presentation.utils.extensions.load

/** View Holder for competitions items.
 * @param onCompetitionClicked User clicked on competition item.
 * @param onJoinClicked User clicked on join item.
 */
class ViewHolder(
    private val binding: ItemViewChallengeBinding,
    private val onCompetitionClicked: (Long) -> Unit,
    private val onJoinClicked: (Long, String) -> Unit
) {
    /** Set item data. */
    fun set(challengeItem: ChallengeItem) {
        // Set image and text.
        binding.ivImage.load(challengeItem.image)
        binding.tvText.text = challengeItem.text.get(binding.root.context)

        // Set status indicator.
        val isJoin = challengeItem is ChallengeItem.Join
        // Builds a pair of a color resource and a label. The color becomes the badge tint and the
        // label its text.
        val (color, text) = if (isJoin) {
            R.color.cF29626 to binding.root.context.getString(R.string.challenge_join_now)
        } else {
            // This branch runs only for items that are not Join, so a Join item's status never
            // affects its badge.
            when (val status = challengeItem.status) {
                is CompetitionStatus.Feature -> R.color.c5B8940 to binding.root.context.getString(
                    R.string.challenge_state_feature,
                    status.daysToStart
                )
                is CompetitionStatus.Active -> (if (status.daysToEnd > 0) R.color.bw_blue1_700 else R.color.cDF1F00) to binding.root.context.getString(
                    R.string.challenge_state_active,
                    status.daysToEnd
                )
                is CompetitionStatus.Ended -> R.color.c3A3042 to binding.root.context.getString(R.string.challenge_ended)
            }
        }

        // The resource is resolved into a ColorStateList against the row's context and applied as
        // the background tint, not the text color.
        binding.tvIndicator.backgroundTintList = ContextCompat.getColorStateList(binding.root.context, color)
        binding.tvIndicator.text = text

        // Set competition item specific data.
        if (challengeItem is ChallengeItem.Competition) {
            setCompetition(challengeItem)
        } else if (isJoin)
            setJoin(challengeItem as ChallengeItem.Join)
    }

    private fun setCompetition(competition: ChallengeItem.Competition) {
        // Set participants count.
        binding.tvMembersCount.text = binding.root.context.getString(R.string.members_count, competition.membersCount)
        // Visibility is set back to VISIBLE because the same binding may last have been bound to a
        // Join item, which hid this view.
        binding.tvMembersCount.visibility = View.VISIBLE

        // Handle click event.
        binding.root.setOnClickListener {
            onCompetitionClicked(competition.id)
        }
    }

    private fun setJoin(join: ChallengeItem.Join) {
        // Hide participants information.
        binding.tvMembersCount.visibility = View.GONE

        // Attach click listener.
        binding.root.setOnClickListener {
            // The text is turned into a string when the click happens, using the row's current
            // context.
            onJoinClicked(join.id, join.text.toString(binding.root.context))
        }
    }
}
