/*
 * Enumerates the three events that can trigger showing the app-rate prompt.
 */
package com.ixviro.domain.model

enum class AppRateShowCondition {
	EnoughSteps,
	ApplicationLaunching,
	RateUsClick
}
