/*
 * Picks the one prompt the activity screen should show, deriving it from an ActivityScreenState by
 * fixed priority.
 */
package com.ixviro.presentation.feature.activity

import com.ixviro.domain.model.ActivityScreenState
import com.ixviro.domain.model.AppRateShowCondition

sealed interface ActivityAction {

    object AnswerQuestions : ActivityAction

    data class RateApp(val condition: AppRateShowCondition) : ActivityAction

    object EnableNotifications : ActivityAction

    object ShowOnboarding : ActivityAction

    companion object {

        fun from(state: ActivityScreenState): ActivityAction? {
            // Checks run in order, so a state with both mustAnswerQuestions and
            // showEnableNotifications true yields AnswerQuestions.
            return when {
                state.showOnboarding -> ShowOnboarding
                state.mustAnswerQuestions -> AnswerQuestions
                state.showEnableNotifications -> EnableNotifications
                else -> {
                    // With no flag set, a null rate condition returns null, meaning no action.
                    state.appRateShowCondition
                        ?.let(::RateApp)
                }
            }
        }
    }
}
