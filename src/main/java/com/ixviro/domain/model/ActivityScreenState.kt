/*
 * Flags for which prompts the activity screen shows, plus an optional app-rate trigger.
 */
package com.ixviro.domain.model

data class ActivityScreenState(
	val showOnboarding: Boolean,
	val mustAnswerQuestions: Boolean,
	val showEnableNotifications: Boolean,
	val appRateShowCondition: AppRateShowCondition?
) {

}
