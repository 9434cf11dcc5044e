/*
 * Two kinds of challenge details: steps and preventative care.
 */
package com.ixviro.presentation.feature.challenges.details

enum class ChallengeDetailsState {
    STEPS,
    PREVENTATIVE_CARE,
}
