/*
 * Lists app features as Feature values, with onboarding enabled.
 */
package com.ixviro.presentation

object FeatureToggle {
    val onboarding = Feature(
        isEnabled = true
    )
}
