/*
 * The three tabs of a steps challenge: map, leaderboard, discussion.
 */
package com.ixviro.presentation.feature.challenges.details

enum class StepsChallengeTab {
    MAP, LEADERBOARD, DISCUSSION
}
